/*
 * Holds six parallel tables of resource ids, ten entries each, where index i of an item-view table
 * and index i of its picture table belong to the same choice. Callers index them with a 1-based
 * choice minus one, so choice 3 reads index 2 of both.
 */
package com.RalveNex;

/**
 * The item views of the Skins, Hands and Digits pages, in page order, and the pictures that
 * they stand for, in the same order.
 */
public class SkinsListClass {

	/**
	 * Index i here must match index i of skinsDrawablesList; if the two tables differ in length, a
	 * choice near the end would index past the shorter one.
	 */
	public static int[] skinsList = {
			R.id.skin1, R.id.skin2, R.id.skin3, R.id.skin4, R.id.skin5,
			R.id.skin6, R.id.skin7, R.id.skin8, R.id.skin9, R.id.skin10 };
	public static int[] handsList = {
			R.id.hands1, R.id.hands2, R.id.hands3, R.id.hands4, R.id.hands5,
			R.id.hands6, R.id.hands7, R.id.hands8, R.id.hands9, R.id.hands10 };
	public static int[] digitsList = {
			R.id.digits1, R.id.digits2, R.id.digits3, R.id.digits4, R.id.digits5,
			R.id.digits6, R.id.digits7, R.id.digits8, R.id.digits9, R.id.digits10 };

	public static int[] skinsDrawablesList = {
			R.drawable.skin1, R.drawable.skin2, R.drawable.skin3, R.drawable.skin4, R.drawable.skin5,
			R.drawable.skin6, R.drawable.skin7, R.drawable.skin8, R.drawable.skin9, R.drawable.skin10 };
	public static int[] handsDrawablesList = {
			R.drawable.hands1, R.drawable.hands2, R.drawable.hands3, R.drawable.hands4, R.drawable.hands5,
			R.drawable.hands6, R.drawable.hands7, R.drawable.hands8, R.drawable.hands9, R.drawable.hands10 };
	public static int[] digitsDrawablesList = {
			R.drawable.digits1, R.drawable.digits2, R.drawable.digits3, R.drawable.digits4, R.drawable.digits5,
			R.drawable.digits6, R.drawable.digits7, R.drawable.digits8, R.drawable.digits9, R.drawable.digits10 };
}
