package com.calveRio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads UI status animations and the bitmaps they use, in the same count-prefixed format as the
 * sprite loader; UIUtil reads them through uic.
 */
public class UICtrl 
{
	/**
	 * UICtrl.
	 */
	public static UICtrl uic = new UICtrl();
	/**
	 * ui images. 
	 */
	public Bitmap [] images;
	/**
	 * ui images index. 
	 */
	public int [][] imageIndex;
	//-----------------------------------------------------------------------------------
	/**
	 * ui index. must set if assets some uis. 
	 */
	private int []uiIndex;
	/**
	 * ui status data.
	 * [ui index]->[status index]->[frame index]->[image data index:0 is draw mid,1 is logicX,2 is logicY...]×3
	 */
	public int [][][][] uiStatus;
	/**
	 * all used image. index.
	 */
	private int[] usedImage;
	//=======================================================================================
	
	/**
	 * int temp for load data.
	 */
	private int intTempA;
	/**
	 * int temp for load data.
	 */
	private int intTempB;
	/**
	 * int temp for load data.
	 */
	private int intTempC;
	
	//-----------------------------------------------------------------------------
	/**
	 * construction
	 */
	public UICtrl()
	{
		// Each construction replaces the shared static uic, which UIUtil reads.
		uic=this;
	}
	
	
	//2:set data and create the size of data arrays.---------------------------------
	/**
	 * load data:ui index; allUINum.
	 * @param uiIndex int[]
	 * @param allUINum int
	 */
	public void loadingData(int []uiIndex,int allUINum)
	{
		this.uiIndex=uiIndex;
		// Rows are indexed by UI id, so every value in uiIndex must be below allUINum.
		uiStatus = new int[allUINum][][][];
		// loadingA must run first because it builds usedImage; if it fails, usedImage stays null
		// and loadingB leaves every image null.
		this.loadingA();
		this.loadingB();
	}//end of loadingData
	
	//3:null all data if not use.---------------------------------------------------
	/**
	 * clear all data.
	 */
	public void disingData()
	{
		images = null;		
		imageIndex = null;
		uiIndex = null;
		uiStatus = null;
		usedImage = null;
	}//end of disingData
	
	

	/**
	 * load all images that are used, then the image index table.
	 */
	private void loadingB()
	{
		try 
		{
			// A failed open goes straight to the catch, leaving images and imageIndex as they
			// were.
			InputStream is = T.resources.getAssets().open("uiTexture.jpg");
			DataInputStream dis = new DataInputStream(is);
			//1:images-----------------------------------------------------------------------------------
			intTempA=dis.readInt();
			images = null;
			images = new Bitmap[intTempA];
			int intTempB = 0;
			for(int i=0;i<intTempA;i++)
			{
				byte [] byteTempA = new byte[dis.readInt()];
				dis.readFully(byteTempA);
				//do done load image.
				if(intTempB<usedImage.length)
				{
					if(usedImage[intTempB]==i)
					{
						if(images[i]==null)
						{
							images[i] = BitmapFactory.decodeByteArray(byteTempA, 0, byteTempA.length);
						}
						//next used image index.
						intTempB++;
					}
				}	
			}
			//2:image index-------------------------------------------------------------------------------
			intTempA=dis.readInt();
			// Each entry is two ints: [0] selects a bitmap in images, and [1] is passed as the
			// last argument of paintImageXCED.
			imageIndex = new int[intTempA][];
			for(int j=0;j<intTempA;j++)
			{
				intTempB=2;
				imageIndex[j] = new int[intTempB];
				for(int k=0;k<intTempB;k++)
				{
					imageIndex[j][k]=dis.readInt();
				}
			}
			//--------------------------------------------------------------------------------------
			dis.close();is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of loadingB
	
	//1:load uis data:ref[-1] all status index;
	//          2:                  ref]1[ status's direction index;
	//          3:                  ref]0[ image position and image index:0 is index,1 is logicX,2 is logicY;
	//uiStatus[ui index][-1]
	//                    ui's status index][1]
	//                              ui's status directions index][0]
	//                                   ui's status image index][-1]
	//                                             ui's status image data index.
	private void loadingA()
	{
		try 
		{            
			//Get all used images index.
			ArrayList<Integer> vUsedImage = new ArrayList<Integer>();
			for(int i=0;i<uiIndex.length;i++)
			{
				// A missing file throws to the outer catch and stops loading for all remaining
				// UIs, so usedImage is never set.
				InputStream is = T.resources.getAssets().open("uiTexture"+uiIndex[i]+".jpg");
				DataInputStream dis = new DataInputStream(is);
				//1:action----------------------------------------------------------------------------------
				intTempA=dis.readInt();
				// Layout is a status count, then per status a direction count, then per direction
				// a length followed by that many ints.
				uiStatus[uiIndex[i]] = new int[intTempA][][];
				for(int j=0;j<intTempA;j++)
				{
					//2:direction
					intTempB=dis.readInt();
					uiStatus[uiIndex[i]][j] = new int[intTempB][];
					for(int k=0;k<intTempB;k++)
					{
						//3:data
						intTempC=dis.readInt();
						uiStatus[uiIndex[i]][j][k] = new int[intTempC];
						for(int l=0;l<intTempC;l++)
						{
							uiStatus[uiIndex[i]][j][k][l] = dis.readInt();
						}
					}
				}
				//2:image index-------------------------------------------------------------------------------
				intTempA=dis.readInt();
				Integer integerTempA;
				for(int m = 0;m < intTempA;m++)
				{
					// Image numbers used by this UI are collected once each across all files.
					intTempB=dis.readInt();
					integerTempA = intTempB;
					//Add data.
					if(vUsedImage.indexOf(integerTempA)==-1)
					{
						vUsedImage.add(integerTempA);
					}
				}
				//Close inputStream.
				dis.close();
				is.close();
			}//end of load uis data.
			
			//Get used images index.
			intTempA=vUsedImage.size();
			//Sort ascending.
			this.sortSizeInt(vUsedImage, false);			
			//Set to array.
			usedImage = new int[intTempA];
			for(int n=0;n<intTempA;n++)
			{
				usedImage[n] = vUsedImage.get(n);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of loadingA
	
	
	/**
	 * isBS true sorts descending and false sorts ascending. An empty list is skipped because the
	 * pivot lookup would throw.
	 */
	public void sortSizeInt(ArrayList<Integer> vInt,boolean isBS)
	{
		if (vInt.size()> 0 )
		{
			if(isBS)
			{
				quickSort_0(vInt, 0, vInt.size() - 1 );
			}
			else
			{
				quickSort_1(vInt, 0, vInt.size() - 1 );
			}
		}
	}
	
	private void quickSort_0( ArrayList<Integer> vInt, int left, int right )
	{
		int i=left,j=right;
		Integer tmp;
		// The pivot value is copied, so swaps never move it. The subtraction comparison holds only
		// while differences fit in an int.
		int middle=vInt.get((i+j)/2);
		do
		{
			while(vInt.get(i)-middle > 0 && i<right )
			i++;
			while(vInt.get(j)-middle < 0 && j>left )
			j--;
			if(i<=j)
			{
				tmp = vInt.get(i);
				vInt.set(i,vInt.get(j));
				vInt.set(j,tmp); 
				i++;
				j--;
			}
		}while( i<=j );
		if(i<right )
		quickSort_0(vInt, i, right );
		if(j>left )
		quickSort_0(vInt, left, j );	
	}
	
	private void quickSort_1( ArrayList<Integer> vInt, int left, int right )
	{
		int i=left,j=right;
		Integer tmp;
		int middle=vInt.get((i+j)/2);
		do
		{
			while(vInt.get(i)-middle < 0 && i<right )
			i++;
			while(vInt.get(j)-middle > 0 && j>left )
			j--;
			if(i<=j)
			{
				tmp = vInt.get(i);
				vInt.set(i,vInt.get(j));
				vInt.set(j,tmp); 
				i++;
				j--;
			}
		}while( i<=j );
		
		if(i<right )
		quickSort_1(vInt, i, right );
		if(j>left )
		quickSort_1(vInt, left, j );
	}
	
}
