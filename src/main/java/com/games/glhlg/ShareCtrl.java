/*
 * Shared drawing helpers for the game's screens: tiled fills clipped to a rectangle, three-part
 * buttons, a diagonally scrolling backdrop, a timed tip message, framed dialogs built from a
 * corner image and edge strips, and a few fixed layouts. Each drawing method works on a
 * caller-supplied Canvas and Paint, and images are placed through T.TP.paintImage with an anchor
 * and a transform. Sizes come from w_fixed and h_fixed, which are copied from PS when an instance
 * is built. Scratch fields, scroll offsets and tip state persist between calls, so the scroll and
 * tip effects advance only when they are called again.
 */
package com.games.glhlg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calveRio.T;
import com.calveRio.pic.Pic;

public class ShareCtrl{
	/**
	 * A shared instance is created when the class loads, and the constructor reassigns sc, so
	 * after any later new ShareCtrl() sc refers to the newest object.
	 */
	public static ShareCtrl sc=new ShareCtrl();
	public Paint pbuffer;
	public Canvas gbuffer;
	public final String LOGKEY="ShareCtrl";
	
	private int outswoffset=32;
	private int outshoffset=32;
	private int w_fixed=PS.screenw;
	private int h_fixed=PS.screenh;
	
	public ShareCtrl(){
		sc=this;
	}
	
	/**
	 * True only when x lies more than outswoffset beyond either side; with w_fixed 480, x values
	 * of 513 and -33 are out, while 512 and -32 are in.
	 */
	public boolean isOutScreW(int x){
		return w_fixed+outswoffset<x||x<-outswoffset;
	}
	
	public boolean isOutScreH(int y){
		return h_fixed+outshoffset<y||y<-outshoffset;
	}
	
	/**
	 * Rounds the tile count up so that the last row and column overhang and are trimmed by the
	 * clip, and save and restore keep that clip from affecting later drawing. For w 100 and a
	 * 32-pixel image, 100/32 is 3, plus 1 for the remainder, so 4 columns are drawn.
	 */
	public void paintBGTile(Canvas g,Paint p,Bitmap image,int x,int y,int w,int h){
		g.save();
		g.clipRect(new Rect(x,y,x+w,y+h));
		intTempW=image.getWidth();
		intTempH=image.getHeight();
		intTempXNum=w/intTempW;
		intTempYNum=h/intTempH;
		if(w%intTempW!=0)intTempXNum++;
		if(h%intTempH!=0)intTempYNum++;
		for(int h_=0;h_<intTempYNum;h_++){
			for(int w_=0;w_<intTempXNum;w_++){
				T.TP.paintImage(g,p,image,x+intTempW*w_,y+intTempH*h_,T.ANCHOR_LU);
			}
		}
		g.restore();
	}
	public void paintB(Canvas g,Paint p,int bwNum,Bitmap image,int x,int y,int w,int h){
		for(int i=0;i<bwNum;i++){
			paintBGTile(g,p,image,x,y,w,h);
		}
	}
	public void paintW(Canvas g,Paint p,int bwNum,Bitmap image,int x,int y,int w,int h){
		for(int i=0;i<bwNum;i++){
			paintBGTile(g,p,image,x,y,w,h);
		}
	}
	
	/**
	 * Scratch values shared by the tiling and button methods; each call overwrites them, and they
	 * hold no meaning between calls.
	 */
	private int intTempW;
	private int intTempH;
	int intTempA;
	int intTempB;
	int intTempX;
	int intTempY;
	private int intTempXNum;
	private int intTempYNum;
	private int[] intTempC;
	/**
	 * Tiles the body image across a clip exactly w wide and one body height tall, centered on
	 * (x,y). The clip is restored before the end image is drawn at each side, mirrored on the
	 * right, so the ends are not cut off.
	 */
	private void paintButtonUI(Canvas g,Paint p,Bitmap endImage,Bitmap bodyImage,int x,int y,int w){
		g.save();
		intTempA=(w/bodyImage.getWidth());
		if(w%bodyImage.getWidth()!=0)intTempA++;
		intTempX=x-(w/2);
		intTempY=y-(bodyImage.getHeight()/2);
		g.clipRect(new Rect(intTempX,intTempY,intTempX+w,intTempY+bodyImage.getHeight()));
		for(int i=0;i<intTempA;i++){
			T.TP.paintImage(g,p,bodyImage,intTempX+bodyImage.getWidth()*i,intTempY,T.ANCHOR_LU);
		}
		g.restore();
		T.TP.paintImage(g,p,endImage,x-w/2,y-bodyImage.getHeight()/2,T.ANCHOR_RU);
		T.TP.paintImage(g,p,endImage,x+w/2,y-bodyImage.getHeight()/2,T.ANCHOR_LU,T.TRANS_MIRROR);
	}
	public void paintButtonUI(Canvas g,Paint p,Bitmap buttonImage,Bitmap endImage,Bitmap bodyImage,int x,int y){
		paintButtonUI(g,p,endImage,bodyImage,x,y,buttonImage.getWidth());
		T.TP.paintImage(g,p,buttonImage,x,y-1,T.ANCHOR_CHV);
	}
	public void paintButtonLUI(Canvas g,Paint p,Bitmap buttonImage,Bitmap endImage,Bitmap bodyImage){
		intTempC=getButtonLPoint();
		paintButtonUI(g,p,endImage,bodyImage,intTempC[0],intTempC[1],buttonImage.getWidth());
		T.TP.paintImage(g,p,buttonImage,intTempC[0],intTempC[1]-1,T.ANCHOR_CHV);
	}
	public void paintButtonRUI(Canvas g,Paint p,Bitmap buttonImage,Bitmap endImage,Bitmap bodyImage){
		intTempC=getButtonRPoint();
		paintButtonUI(g,p,endImage,bodyImage,intTempC[0],intTempC[1],buttonImage.getWidth());
		T.TP.paintImage(g,p,buttonImage,intTempC[0],intTempC[1]-1,T.ANCHOR_CHV);
	}
	
	/**
	 * Reused result arrays: each getter refills and returns the same array, so any caller that
	 * keeps the reference sees later refills.
	 */
	private int[] pointTempL=new int[2];
	private int[] pointTempR=new int[2];
	public int[] getButtonLPoint(){
		pointTempL[0]=30;
		pointTempL[1]=h_fixed-15;
		return pointTempL;
	}
	public int[] getButtonRPoint(){
		pointTempR[0]=w_fixed-30;
		pointTempR[1]=h_fixed-15;
		return pointTempR;
	}
	
	private long scrollBgTimeo;
	private int scrollBgDelay=25;
	private int scrollBgSpeed_x=1;
	private int scrollBgSpeed_y=1;
	private int scrollBg_x=0;
	private int scrollBg_y=0;
	/**
	 * Draws two more columns and rows than fit in w_fixed and h_fixed, so the grid still covers
	 * the area after shifting up and left by almost one tile. When scrollBgDelay has passed, both
	 * offsets step once and wrap by one image size; with a 64-pixel image, x goes from -63 to -64
	 * and then back to 0.
	 */
	public void paintScrollBackground(Canvas g,Paint p,Bitmap image){
		for(int i=0;i<(w_fixed/image.getWidth())+2;i++){
			for(int j=0;j<(h_fixed/image.getHeight())+2;j++){
				T.TP.paintImage(g,p,image,scrollBg_x+image.getWidth()*i,scrollBg_y+image.getHeight()*j,T.ANCHOR_LU);
			}
		}
		if((T.getTimec()-scrollBgTimeo)>=scrollBgDelay){
			scrollBgTimeo=T.getTimec();
			scrollBg_x-=scrollBgSpeed_x;
			scrollBg_y-=scrollBgSpeed_y;
			if(image.getWidth()+scrollBg_x<=0){
				scrollBg_x+=image.getWidth();
			}
			if(image.getHeight()+scrollBg_y<=0){
				scrollBg_y+=image.getHeight();
			}
		}
	}
	
	private long tipTimeo;
	private long tipEffectTimeo;
	private int tipDelay=1500;
	private boolean tipBool;
	private String tipStr="";
	private int tipStrOffset=0;
	private int tipEffectFramec;
	private int tipEffectDelay=0;
	private int tipEffectFrame[][]=new int[][]{
		new int[]{50,6,},
		new int[]{30,4,},
		new int[]{10,2,},
		new int[]{0,0},
	};
	public void paintTipDialog(Canvas g,Paint p,Bitmap image,int[] colorA,int[][] colorB){
		if(tipBool){
			int rowCount=colorB.length;
			T.TS.paintStringX(g,p,tipStr,rowCount+10,h_fixed/3+T.FG.getHeight(p)/2+tipStrOffset,w_fixed-20-rowCount*2,T.FG.getHeight(p)*10,GameData.tipRGBin,GameData.tipRGBout,T.STR_TCENTER,4);
			// When tipEffectDelay is 0 and T.getTimec() has not gone back, the counter advances on
			// every call, so the text is drawn shifted by h_fixed for four calls. On the fourth
			// call the counter has reached 3, one less than the rows of tipEffectFrame, so the
			// offset is set to 0 and the fifth call draws in place.
			if(tipEffectFramec<(tipEffectFrame.length-1)){
				if((T.getTimec()-tipEffectTimeo)>=tipEffectDelay){
					tipEffectTimeo=T.getTimec();
					tipEffectFramec++;
				}
			}else{
				tipStrOffset=0;
			}
			if(T.getTimec()-tipTimeo>=tipDelay){
				tipBool=false;
				tipStr="";
			}
		}
	}
	public void tipimpl(String str){
		if(!str.equals("")){
			tipBool=true;
			tipStr=str;
			tipTimeo=T.getTimec();
			// For example, a 30-character tip stays 1500 + 20*25 = 2000 time units.
			if(tipStr.length()<10){
				tipDelay=1500;
			}else{
				// longer tips stay on screen longer
				tipDelay=1500+(tipStr.length()-10)*25;
			}
			tipEffectFramec=0;
			tipStrOffset=h_fixed;
		}
	}
	
	/**
	 * The public overloads choose the fill: none, a tiled fillImage, or a solid color. Because -1
	 * means no color fill, opaque white, whose int value is -1, cannot be requested.
	 */
	public void paintX_Dialog(Canvas g,Paint p,Bitmap cornerImage,Bitmap[] edgeImages,int x,int y,int w,int h,int[] offset){
		paintX_Dialog(g,p,cornerImage,edgeImages,x,y,w,h,offset,null,-1);
	}
	public void paintX_Dialog(Canvas g,Paint p,Bitmap cornerImage,Bitmap[] edgeImages,int x,int y,int w,int h,int[] offset,Bitmap fillImage){
		paintX_Dialog(g,p,cornerImage,edgeImages,x,y,w,h,offset,fillImage,-1);
	}
	public void paintX_Dialog(Canvas g,Paint p,Bitmap cornerImage,Bitmap[] edgeImages,int x,int y,int w,int h,int[] offset,int color){
		paintX_Dialog(g,p,cornerImage,edgeImages,x,y,w,h,offset,null,color);
	}
	/**
	 * Fills the inner area, inset by the corner image's size, before drawing the corners and the
	 * edges, so the frame sits on top of the fill. offset moves each edge strip inward from the
	 * border. Any edgeImages length other than 1 or 2 gives only the fill and corners.
	 */
	private void paintX_Dialog(Canvas g,Paint p,Bitmap cornerImage,Bitmap[] edgeImages,int x,int y,int w,int h,int[] offset,Bitmap fillImage,int color){
		int imageW=cornerImage.getWidth();
		int imageH=cornerImage.getHeight();
		
		if(fillImage!=null){
			paintBGTile(g,p,fillImage,x+imageW,y+imageH,w-2*imageW,h-2*imageH);
		}
		if(color!=-1){
			p.setColor(color);
			p.setStyle(Paint.Style.FILL);
			g.drawRect(new Rect(x+imageW,y+imageH,x+w-imageW,y+h-imageH),p);
			p.setStyle(Paint.Style.STROKE);
		}
		T.TP.paintImage(g,p,cornerImage,x,y,T.ANCHOR_LU);
		T.TP.paintImage(g,p,cornerImage,x+w,y,T.ANCHOR_RU,T.TRANS_MIRROR);
		T.TP.paintImage(g,p,cornerImage,x,y+h,T.ANCHOR_LD,T.TRANS_MIRROR_ROT180);
		T.TP.paintImage(g,p,cornerImage,x+w,y+h,T.ANCHOR_RD,T.TRANS_ROT180);
		// A single edge image is rotated for the top and bottom, so its height sets the step along
		// the width. Each tile count adds one to the whole-tile count and the clip trims the
		// excess: for w 200, a corner width of 16 and a 32-pixel step, 168/32 is 5, so 6 tiles are
		// drawn.
		if(edgeImages.length==1){
			g.save();
			g.clipRect(new Rect(x+imageW,y,x+imageW+w-2*imageW,y+h));
			int wnum=(w-2*imageW)/edgeImages[0].getHeight()+1;
			for(int i=0;i<wnum;i++){
				T.TP.paintImage(g,p,edgeImages[0],x+imageW+edgeImages[0].getHeight()*i,y+offset[0],T.ANCHOR_LU,T.TRANS_ROT90);
				T.TP.paintImage(g,p,edgeImages[0],x+imageW+edgeImages[0].getHeight()*i,y+h-offset[0],T.ANCHOR_LD,T.TRANS_ROT270);
			}
			g.restore();
			g.save();
			g.clipRect(new Rect(x,y+imageH,x+w,y+imageH+h-2*imageH));
			int hnum=(h-2*imageH)/edgeImages[0].getHeight()+1;
			for(int i=0;i<hnum;i++){
				T.TP.paintImage(g,p,edgeImages[0],x+offset[0],y+imageH+edgeImages[0].getHeight()*i,T.ANCHOR_LU);
				T.TP.paintImage(g,p,edgeImages[0],x+w-offset[0],y+imageH+edgeImages[0].getHeight()*i,T.ANCHOR_RU,T.TRANS_MIRROR);
			}
			g.restore();
		}else if(edgeImages.length==2){
			g.save();
			g.clipRect(new Rect(x+imageW,y,x+imageW+w-2*imageW,y+h));
			int wnum=(w-2*imageW)/edgeImages[0].getWidth()+1;
			for(int i=0;i<wnum;i++){
				T.TP.paintImage(g,p,edgeImages[0],x+imageW+edgeImages[0].getWidth()*i,y+offset[0],T.ANCHOR_LU);
				T.TP.paintImage(g,p,edgeImages[0],x+imageW+edgeImages[0].getWidth()*i,y+h-offset[0],T.ANCHOR_LD,T.TRANS_MIRROR_ROT180);
			}
			g.restore();
			g.save();
			g.clipRect(new Rect(x,y+imageH,x+w,y+imageH+h-2*imageH));
			int hnum=(h-2*imageH)/edgeImages[1].getHeight()+1;
			for(int i=0;i<hnum;i++){
				T.TP.paintImage(g,p,edgeImages[1],x+offset[1],y+imageH+edgeImages[1].getHeight()*i,T.ANCHOR_LU);
				T.TP.paintImage(g,p,edgeImages[1],x+w-offset[1],y+imageH+edgeImages[1].getHeight()*i,T.ANCHOR_RU,T.TRANS_MIRROR);
			}
			g.restore();
		}
	}
	
	public void paint4in1bg(Canvas g,Paint p,Bitmap image,int x,int y){
		T.TP.paintImage(g,p,image,x,y,T.ANCHOR_RD);
		T.TP.paintImage(g,p,image,x,y,T.ANCHOR_LD,T.TRANS_MIRROR);
		T.TP.paintImage(g,p,image,x,y,T.ANCHOR_LU,T.TRANS_ROT180);
		T.TP.paintImage(g,p,image,x,y,T.ANCHOR_RU,T.TRANS_MIRROR_ROT180);
	}
	
	/**
	 * Codes 1 to 3 pick yellow, red or blue, while 0 or any other code keeps the paint's current
	 * color; anti-aliasing is left on afterwards and the style is left as STROKE.
	 */
	public void paintDebutRect(Canvas g,Paint p,int x,int y,int w,int h,int color){
		switch(color){
			case 0:
				break;
			case 1:
				p.setColor(Color.rgb(255,255,0));
				break;
			case 2:
				p.setColor(Color.rgb(255,0,0));
				break;
			case 3:
				p.setColor(Color.rgb(0,0,255));
				break;
		}
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(false);
		g.drawRect(new Rect(x,y,x+w,y+h),p);
		p.setAntiAlias(true);
	}
	
	/**
	 * Drawn in a fixed order so later layers cover earlier ones: the centered background, then
	 * clouds at speed 3, then the three images.
	 */
	public void paintSound(Canvas g,Paint p,int sound_x_l,int sound_y_l,int sound_x_r,int sound_y_r){
		T.TP.paintImage(g,p,Pic.imageSrcs(1),w_fixed/2,h_fixed/2,T.ANCHOR_CHV);
		
		eff.ef.paintCloud(g,p,3);
		
		T.TP.paintImage(g,p,Pic.imageSrcs(8),w_fixed/2,h_fixed/2-60,T.ANCHOR_CHV);
		T.TP.paintImage(g,p,Pic.imageSrcs(9),sound_x_l,sound_y_l,T.ANCHOR_CHV);
		T.TP.paintImage(g,p,Pic.imageSrcs(10),sound_x_r,sound_y_r,T.ANCHOR_CHV);
	}
}
