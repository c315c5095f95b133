/*
 * Holds process-wide static state shared across the library: one helper instance each for
 * pictures, text, color, math and fonts, global flags, the latest sensor values, and integer codes
 * for anchors, transforms, text display modes, scroll types and touch directions. It also supplies
 * the current time, logging that only happens in debug mode, and bounded random integers drawn
 * from one shared Random. The Resources reference stays null until setResources is called.
 */
package com.calveRio;

import android.content.res.Resources;
import android.util.Log;

import com.calveRio.util.FontG;
import com.calveRio.util.ToolColor;
import com.calveRio.util.ToolMath;
import com.calveRio.util.ToolPic;
import com.calveRio.util.ToolStr;

import java.util.Random;

public class T {

    /**Pictures management tool*/
    public static ToolPic TP = new ToolPic();
    /**Text management tool*/
    public static ToolStr TS = new ToolStr();
    /**Color management tool*/
    public static ToolColor TC = new ToolColor();
    /**Arithmetic algorithm management tool*/
    public static ToolMath TM = new ToolMath();
    /** Font class*/
    public static FontG FG = new FontG();
    /**
     * Gates logTag; false by default, so nothing is logged unless a caller sets it.
     */
    public static boolean isDebug = false;
    public static boolean isAlive;
    public static int fontSize = 20;
    public static boolean isAdaTouchPoint=false;//是否启用自带的触摸控制 默认关闭
    public static boolean isTouchPatcher;//是否启用人体体感触发
    public static float SENSOR_X=0;
    public static float SENSOR_Y=0;
    public static float SENSOR_Z=0;
    /**资源路径后缀,当同一路径下要备用不同资源就需要*/
    public static String resPathSuffix="";
    public static float OPTIONS=1;


    public static final int ANCHOR_CHV = 0;
    public static final int ANCHOR_CHU = 1;
    public static final int ANCHOR_CHD = 2;
    public static final int ANCHOR_CVL = 3;
    public static final int ANCHOR_CVR = 4;
    public static final int ANCHOR_LU = 5;
    public static final int ANCHOR_RU = 6;
    public static final int ANCHOR_LD = 7;
    public static final int ANCHOR_RD = 8;
    /**
     * Transform codes run from 0 to 7, with TRANS_MIRROR_ROT90 taking 5 even though it is declared
     * last.
     */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_ROT90 = 1;
    public static final int TRANS_ROT180 = 2;
    public static final int TRANS_ROT270 = 3;
    public static final int TRANS_MIRROR = 4;
    public static final int TRANS_MIRROR_ROT180 = 6;
    public static final int TRANS_MIRROR_ROT270 = 7;
    public static final int TRANS_MIRROR_ROT90 = 5;
    /** FontG 预设索引 */
    public static final int FONTG_0 = 0;
    public static final int FONTG_1 = 1;
    public static final int FONTG_2 = 2;
    public static final int FONTG_3 = 3;
    public static final int FONTG_4 = 4;
    public static final int FONTG_5 = 5;
    /**STR显示方式 无*/
    public static final int STR_TNONE = 0;
    /**STR显示方式 居中*/
    public static final int STR_TCENTER = 1;
    /**STR显示方式 滚轴*/
    public static final int STR_TSCROLL = 2;
    /**
     * Shares the value 4 with STR_NUM05, and the two STR groups overlap on 0 to 4, so the groups
     * cannot be told apart by value alone.
     */
    public static final int STR_TROCK = 4;
    /**STR显示方式 循环显示04NUM 1234 2345...*/
    public static final int STR_NUM01 = 0;
    /**STR显示方式 循环显示04NUM 1234 3456...*/
    public static final int STR_NUM02 = 1;
    /**STR显示方式 循环显示04NUM 1234 2468...*/
    public static final int STR_NUM03 = 2;
    /**STR显示方式 循环显示05NUM 12345 23456...*/
    public static final int STR_NUM04 = 3;
    /**STR显示方式 循环显示05NUM 12345 24681 35792...*/
    public static final int STR_NUM05 = 4;
    /**Scroll类 滚轴 卷轴型*/
    public static final int SCR_TYPE_0 = 0;
    /**Scroll类 滚轴 进度条型*/
    public static final int SCR_TYPE_1 = 1;
    /**触控事件  停止触发*/
    public final static int TOUCHB_STOP = -1;
    /**ButtonStrip类 指示标类型 上*/
    public final static int TOUCHB_U = 0;
    /**ButtonStrip类 指示标类型 下*/
    public final static int TOUCHB_D = 1;
    /**ButtonStrip类 指示标类型 左*/
    public final static int TOUCHB_L = 2;
    /**ButtonStrip类 指示标类型 右*/
    public final static int TOUCHB_R = 3;
    /**ButtonStrip类 指示标类型 左上*/
    public final static int TOUCHB_LU = 4;
    /**ButtonStrip类 指示标类型 右上*/
    public final static int TOUCHB_RU = 5;
    /**ButtonStrip类 指示标类型 左下*/
    public final static int TOUCHB_LD = 6;
    /**ButtonStrip类 指示标类型 右下*/
    public final static int TOUCHB_RD = 7;

    /**现时 毫秒的返回*/
    public static long getTimec() {

        return System.currentTimeMillis();
    }

    /**log */
    public static void logTag(String LOGKEY, String msg) {
        // Logs at error level, so the messages show even under filters that hide lower levels.
        if (isDebug)
            Log.e(LOGKEY, msg);

    }
    /**
     * One generator shared by both getRandom overloads.
     */
    private static Random rand = new Random();

    /**左右指定亂數*/
    public static int getRandom(int begin ,int end ) {
        // A zero-width range returns 0 rather than begin, and this check keeps the modulo below
        // from dividing by zero.
        if(Math.abs(begin-end) == 0)return 0 ;

        // The result is begin plus an offset below the range width, so getRandom(3, 7) yields 3 to
        // 6 and never 7.
        return Math.abs(rand.nextInt()) % (Math.abs(end-begin))+begin ;
    }

    /**0~指定亂數*/
    public static int getRandom(int end ) {

        // end must not be zero, which would throw ArithmeticException; for example getRandom(6)
        // gives values from 0 to 5.
        return Math.abs(rand.nextInt()) % (end);
    }
    /**
     * Null until setResources runs, so code reading it must run after that call.
     */
    public static Resources resources;

    public static void setResources(Resources r){
        resources=r;
    }
}
