package com.calveRio.controller;

public class TouchEvent {
    /**  return a touching event class */

    public int touchIndex;
    public int touchType;
    public JPoint point;
    public TouchEvent(int touchIndex, int touchType, JPoint point){
        this.touchIndex=touchIndex;//手指编号 1,2,3指..
        this.touchType=touchType;//事件代号 需要另外定义
        // Scaled by the director's ratios at construction; later ratio changes do not rescale it.
        this.point=new JPoint(point.x*GameDirector.shareDirector().getwProportion(),point.y*GameDirector.shareDirector().gethProportion());//根据比例转换

    }
}
