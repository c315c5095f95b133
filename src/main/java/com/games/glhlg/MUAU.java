/*
 * Integer codes: DIS and LOAD are MuAuPlayer's unloaded and loaded states, and AU_0 to AU_2 are
 * sound effect keys.
 */
package com.games.glhlg;

public class MUAU {
	public static int DIS = 0;
	public static int LOAD = 1;
	
	public static int AU_0 = 0;
	public static int AU_1 = 1;
	public static int AU_2 = 2;
	
}
