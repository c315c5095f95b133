/*
 * Game-wide settings: switches for the logo video, debug output and font and spx loading, the
 * storage key, an 800x480 landscape design size and a 30 frame rate. imageSrcsNoDis lists the
 * image ids that are not unloaded; these are the same ids LoadingCanvas loads.
 */
package com.games.glhlg;

public class PS {
	//------------------------------------------
	// 游戏配置
	public static final boolean IS_PLAYLOGOVIDEO = false;//是否播放logo
	public static final boolean IS_DEBUG = false;//打印调试字符串和帧数与内存数
	public static void initDebug(){
	}
	//------------------------------------------
	
	// 游戏自定义配置
	public static final String DBKEY = "blzc";
	
	//------------------------------------------
	
	public static final boolean IS_LOADFONT = false;//是否加载ttf文字资源
	public static final boolean IS_LOADDEFFONT = false;//是否加载位图文字资源
	public static final int FONTSIZE = 25;
	
	//------------------------------------------
	
	public static final boolean IS_LOADSPXDB = false;//是否加载spx资源
	
	//------------------------------------------
	
	public static boolean IS_SoundMU = false;//音乐/可设置
	/**
	 * The two sound flags are not final, so music and effects can be switched at run time; both
	 * start off.
	 */
	public static boolean IS_SoundAU = false;//音效/可设置

	//------------------------------------------
	
	//界面资源宽高
	public static final int screenw = 800;
	public static final int screenh = 480;
	//0为未知,1为横屏
	public static final int screenType = 1;
	//游戏帧
	public static final int gameFPS = 30;
	
	//标准资源不卸载图片id
	
	public static int[] imageSrcsNoDis = new int[]{1,4,5,6,7,};
	
	//素材资源
	public static final String[] picEnData = new String[0];
	public static final int FONT_LINEW = 1;
	public static final int FONT_OFFSETW = 1;
	public static final int FONT_OFFSETH = 2;
}
