/*
 * Static lookup tables of fixed numbers: five x,y map positions, a window scale, per-kind fly
 * values and width/height pairs, and aggWH size pairs.
 */
package com.games.glhlg;

public class LayerData {
	public static int[][] mapData=new int[][]{{292,333},{634,294},{660,134},{471,130},{238,81}};
	public static int windowSc=10;
	//0x0y1w2h3yd-y4yd-y5xd6
	public static int [] fly=new int[]{10,10,10,-10,-10,0,0};
	public static int [][]flyWH=new int[][]{{22,22},{20,20},{14,22},{19,34},{18,40},{16,30},{72,18}};
	
	//0pax1ofx2ofy3dy[...]yds[*][0]x[*][1]y4drc5type
	public static int [][]aggWH=new int[][]{{0,0},{0,10},{0,0},{0,0},{0,0},{0,0}};

}
