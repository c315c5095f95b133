/*
 * Holds one shared string constant, about, for the package.
 */
package com.games.glhlg;

public class StrData{
	public final static String about="";
}
