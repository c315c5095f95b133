/*
 * Base scene whose methods are empty hooks; GameDirector calls keyAction, logicRun and paint from
 * its render thread and runThread from its second thread, while show makes this scene the
 * director's current one.
 */
package com.calveRio.controller;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.TreeMap;

public class IScene {
    /** 遊戲畫面主類  */


    public int w_fixed = 800;
    public int h_fixed = 480;

    public void run() {

        // empty;
    } // 資料處理式

    public void runThread() {
        // empty;
    }

    /**
     * Ignores dt and delegates to run.
     */
    public void logicRun(float dt) {
        // dt即時間間格 保留 讓大家把時間或者 用戶定義的時間做處裡

        run();
    }



    public void paint(Canvas g, Paint p) {
        // empty;
    }

    /** 将此画面设为GameDirector的目前画面 */
    public void show() {

        GameDirector.shareDirector().replaceScene(this);
    }

    /** 处理触碰点的 TreeMap参数集合 */
    public void keyAction(TreeMap<Integer, Point> mPointIng) {

    }

    public void onPause() {
        // empty
    }

    public void onResume() {
        // empty
    }


}
