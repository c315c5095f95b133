/*
 * Singleton that runs the game on two background threads while isAlive is true. The render thread
 * times each frame, drains queued touch events into the static pointer map, calls the current
 * scene's keyAction, logicRun and paint on a Canvas over one shared RGB_565 bitmap, asks the
 * CanvasView to draw it, then sleeps out the rest of the frame interval; the other thread calls
 * the scene's runThread without pause. isAlive must be true before initDirector, or both threads
 * end at once and are never restarted, since their fields stay set.
 */
package com.calveRio.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.view.MotionEvent;

import com.calveRio.controller.opengl.CanvasView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameDirector {
    /** 遊戲畫面主控類   回圈主類型  */


    private boolean isPaused;// default false.
    private int frames_;
    private float accumDt_;
    private float frameRate_;
    private Thread EDT;
    private Thread EDT2;
    /**
     * Read by both loops on every pass; volatile so that a write from another thread is seen by
     * them.
     */
    public volatile boolean isAlive;
    private double sleepInterval = 0;// 休眠間隔
    private double oldAnimationInterval_;
    /**
     * Pointer id to scaled touch position; after each touch event only ids 0 and 1 remain, and the
     * whole map is handed to the scene every frame.
     */
    public static TreeMap<Integer, Point> mPointIng = new TreeMap<Integer, Point>(); // 使用treemap当map用，以索引值用key，value则为值
    private ArrayList<Integer> aiTempA = new ArrayList<Integer>();
    private long lastUpdate_;// 上次更新时间 单位毫秒
    private float dt;
    private double animationInterval_ = 1 / 30.0;// 每帧动画的间距
    private final ConcurrentLinkedQueue<MotionEvent> eventQueue = new ConcurrentLinkedQueue<MotionEvent>();
    private IScene currectScene;
    private Canvas g;
    private Paint p;
    public static Bitmap systemBitmap;
    private CanvasView showSurface;
    public int enENC_Count = 0;
    public float OPTIONS = 1;
    public static int _WIDTH = 800;
    public static int _HIGHT = 480;
    public boolean isTouchPatcher;
    public final int _fontSize = 30;
    public int fontSize = 20;
    private static GameDirector _shareDirector;
    private float wProportion=1;
    private float hProportion=1;

    /** Get the current screen. */
    public IScene getCurrectScene() {
        return currectScene;
    }

    /**
     * The bitmap size is read once here, so changing _WIDTH or _HIGHT after the first
     * shareDirector call does not resize it.
     */
    private GameDirector() {
        systemBitmap = Bitmap.createBitmap(_WIDTH, _HIGHT,
                Bitmap.Config.RGB_565);
    }

    /** 取得帧率 */
    public float getFrameRate_() {
        return frameRate_;
    }

    private void calculateDeltaTime() {
        long now = System.currentTimeMillis();
        // Milliseconds become seconds: 40 ms since the last frame gives dt = 0.04, and the clamp
        // below keeps a clock step backwards from producing a negative dt.
        dt = (now - lastUpdate_) * 0.001f;
        dt = Math.max(0, dt);
        lastUpdate_ = now;

    }





    private void showFPS() {

        frames_++;
        accumDt_ += dt;
        // The rate is averaged over a window just over 0.1 s: for example 4 frames in 0.12 s gives
        // 33.3.
        if (accumDt_ > 0.1)// 0.1秒更新一次显示
        {
            frameRate_ = frames_ / accumDt_;
            frames_ = 0;
            accumDt_ = 0;
        }
    }

    public void setAnimationInterval(double interval) {

        animationInterval_ = interval;

    }

    /** 更换遊戲進行畫面 */

    public void replaceScene(IScene scene) {


        // Each loop picks up the new scene on its next pass; no onPause or onResume is sent to
        // either scene.
        currectScene = scene;
    }


    /** 执行画面动作   ，放入showSurface容器  */
    public void initDirector(CanvasView showSurface) {

        this.showSurface = showSurface;

        // The canvas and paint are created only once, so repeated initDirector calls reuse them
        // and only replace showSurface.
        if (g == null) {

            g = new Canvas(systemBitmap);
            g.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        }

        if (p == null) {
            p = new Paint();

        }
        g.save();
        p.setStyle(Paint.Style.STROKE);
        p.setTextSize(fontSize);
        p.setAntiAlias(true);
        g.restore();


        // Each thread is started only while its field is null, so later calls do not start
        // duplicates.
        if (_shareDirector.EDT == null) {

            Runnable r1 = new Runnable() {

                public void run() {
                    while (isAlive) { // 主要畫面
                        try {
                            calculateDeltaTime();
                            _shareDirector.mainRendering();
                            showFPS();

                            // The sleep is the interval less this frame's own work (since
                            // lastUpdate_); when the work exceeds the interval, no sleep happens.
                            double work = (System.currentTimeMillis() - lastUpdate_) * 0.001;
                            if (animationInterval_ >= work) {
                                sleepInterval = (animationInterval_ - work);

                                try {
                                    // With the default interval of 1/30 s and 10 ms of work, the
                                    // thread sleeps about 23 ms.
                                    Thread.sleep((long)(sleepInterval * 1000));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else
                                sleepInterval = 0;
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                }
            };
            _shareDirector.EDT = new Thread(r1);
            _shareDirector.EDT.setPriority(Thread.MAX_PRIORITY);
            _shareDirector.EDT.start();
        }
        if (_shareDirector.EDT2 == null) {

            Runnable r1 = new Runnable() {

                public void run() {
                    // Runs back to back with no sleep, so any pacing of runThread is left to the
                    // scene.
                    while (isAlive) { // 不去停的遊戲執行動作
                        try {
                            _shareDirector.mainThreadLoop();

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                }
            };
            _shareDirector.EDT2 = new Thread(r1);
            _shareDirector.EDT2.setPriority(Thread.NORM_PRIORITY);
            _shareDirector.EDT2.start();
        }



    }

    private void mainThreadLoop() {

        if (currectScene != null) {
            currectScene.runThread();
        }



    }

    private void mainRendering() { // 主執行緒

        if (currectScene != null) {

            // Touches are applied before logic and logic before painting, so each frame draws the
            // state that saw this frame's input.
            keyActionUpdate();

            // dt是經過的時間
            currectScene.logicRun(dt);
            systemBitmap.eraseColor(0);
            currectScene.paint(g, p);
            showSurface.bufferDraw();


        } else {
            eventQueue.clear(); // 清除前的資訊
        }

    }

    private void mPointRemove(Integer id) {


        Iterator<Integer> iter = mPointIng.keySet().iterator();
        // 取出每一个 key值
        while (iter.hasNext()) {
            Integer key = iter.next();
            if (key.equals(id)) {
                iter.remove(); // 如果这个id存在mpoint里面，就移除掉，
            }

        }


    }

    public void setwProportion(float w){
        wProportion = w;
    }
    public float getwProportion(){
        return wProportion;
    }
    public void sethProportion(float h){
        hProportion = h;
    }
    public float gethProportion(){
        return hProportion;
    }
    public boolean onTouchEvent(MotionEvent e) {

        final int pointerCount = e.getPointerCount();
        // Events with three or more pointers are ignored and leave the map as it was.
        if (pointerCount <= 2)//最多支持两点
        {


            // The action is not masked, so the pointer-index variants arrive as distinct values: a
            // second finger going down reports ACTION_POINTER_2_DOWN rather than
            // ACTION_POINTER_DOWN.
            switch (e.getAction())// 先判断事件为何种手势
            {
                case MotionEvent.ACTION_DOWN:// 按下
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    for (int i = 0; i < pointerCount; i++) {
                        int id = e.getPointerId(i);

                        // A pointer is stored if the map holds fewer points than the event, or if
                        // its id is already tracked: with map {0} and pointers 0 and 1, size 1 is
                        // below 2, so both are written.
                        if (mPointIng.size() < pointerCount || mPointIng.get(id) != null)
                        {
                            // Raw view coordinates are scaled into the bitmap's coordinates by the
                            // proportions set with setwProportion and sethProportion.
                            float x = wProportion*e.getX(i);// 根据比例转换
                            float y = e.getY(i)*hProportion;
                            mPointIng.put(id, new Point((int) x, (int) y));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:// 放开触碰
                case MotionEvent.ACTION_CANCEL:
                    mPointIng.clear(); // 卸载所有的触碰点
                    break;
                case MotionEvent.ACTION_POINTER_UP:// 第一点放开
                    {
                        if (pointerCount > 0) {
                            // ACTION_POINTER_UP has the same value as ACTION_POINTER_1_UP, so it
                            // means the pointer at index 0 lifted.
                            mPointRemove(e.getPointerId(0));
                        }
                        break;
                    }
                case MotionEvent.ACTION_POINTER_2_UP:// 第二点放开
                    {
                        if (pointerCount > 1) {
                            mPointRemove(e.getPointerId(1));
                        }
                        break;
                    }
                default:
                    break;
            }
            checkMPoint(); // 将超过两个的都清除
        }

        return true;

    }


    private void checkMPoint() { // 索引值在2以上的触碰点都清除
        // Keys are gathered first and removed afterwards, since removing inside the entrySet loop
        // would throw ConcurrentModificationException.
        aiTempA.clear();
        for (Map.Entry<Integer, Point> e : mPointIng.entrySet()) {
            // 防止錯誤的地方 當過於集合的長度時 將其剔除
            if (e.getKey() >= 2)
                aiTempA.add(e.getKey());
        }
        for (Integer i : aiTempA) {
            mPointRemove(i);
        }
    }

    private void keyActionUpdate() { // 查看管理事件

        while (eventQueue.size() > 0) {
            MotionEvent event = eventQueue.poll();// 取出队列中的事件

            onTouchEvent(event);

            // These are the copies made in queueMotionEvent, so they are recycled here once
            // handled.
            event.recycle();// Recycling events becomes necessary.
        }
        // Called every frame even when no event arrived, so the scene always sees the current set
        // of held points.
        currectScene.keyAction(mPointIng);

    }

    public void onPause() {
        if (!isPaused) {
            // The saved interval is restored by onResume; meanwhile the render loop keeps running
            // at four frames per second.
            oldAnimationInterval_ = animationInterval_;
            if (currectScene != null) {
                currectScene.onPause();
            }

            // 停止的時候 就將時間間隔拉大
            setAnimationInterval(1 / 4.0);
            isPaused = true;
        }
    }

    public void onResume() {
        if (isPaused) {
            if (currectScene != null) {
                currectScene.onResume();
            }


            setAnimationInterval(oldAnimationInterval_);

            lastUpdate_ = System.currentTimeMillis();
            isPaused = false;
            dt = 0;
        }
    }

    public void queueMotionEvent(MotionEvent event) {
        // Events are queued only when isTouchPatcher is set, and are copied because the original
        // belongs to the caller.
        if (isTouchPatcher) {
            MotionEvent eventForQueue = MotionEvent.obtain(event);
            eventQueue.add(eventForQueue);
        }
    }

    /** 取得遊戲畫面导演主类的单例 */
    public static GameDirector shareDirector() {
        if (_shareDirector == null)
            _shareDirector = new GameDirector();
        return _shareDirector;
    }

}
