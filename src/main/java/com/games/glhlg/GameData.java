package com.games.glhlg;

/**
 * Picture ids, per level where there are 5, and text colours.
 */
public class GameData {
	public static int[] scene = new int[]{59,60,61,62,63};
	public static int[] window = new int[]{84,85,86,87,88};
	public static int[] door = new int[]{109,110,111,112,113};
	public static int[] openDoor = new int[]{114,115,116,117,118};
	public static int[] gameStroy = new int[]{64,65,66,67,68};
	public static int[] mapData = new int[]{33,34,35,36,37};
	public static int[] layerNum = new int[]{39,40,41,42,43};
	//0 open stage button, 1 locked stage button
	public static int[][] lock = new int[][]{{44,45},{46,47},{48,49},{50,51},{52,53}};
	public static int[] down = new int[]{54,55,56,57,58};
	//0 start 1 2 3 sound 4 help 5 about 6 exit
	public static int[] menu = new int[]{22,23,24,25,26,27,28};
	//0 help title 1 about title
	public static int[] helpA = new int[]{26,27};
	public static int[] tran = new int[]{74,73};
	public static int[] passLscPic = new int[]{94,95,96,97};
	public static int[] fly = new int[]{124,125,126,127,128,129,130};
	public static int[] agg = new int[]{136,137,138,139,140,141};
	
	public static int fontColorI = 0xffffffff;
	public static int fontColorO = 0xff000000;
	public static int tipRGBin = 0xffffff00;
	public static int tipRGBout = 0xff000000;
}
