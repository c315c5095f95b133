package com.calveRio.spx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * All the spite action data control.
 */
public class SpxCtrl
{  
	/**
	 * SpxCtrl.
	 */
	public static SpxCtrl sc = new SpxCtrl();
	/**
	 * spx images. 
	 */
	public Bitmap [] images;
	/**
	 * spx images index. 
	 */
	public int [][] imageIndex;
	//-----------------------------------------------------------------------------------
	/**
	 * spx index. must set if assets some spxs. 
	 */
	private int []spxIndex;
	/**
	 * spx action data.
	 * [spx index]->[action index]->[frame index]->[image data index:0 is draw mid,1 is logicX,2 is logicY...]×3
	 *                                                                         ->[collis data index]:0 is x,1 is y,2 is w,3 is h...
	 *                                                ->[collis action index]->[collis data index]
	 */
	public int [][][][] spxAction;
	/**
	 * collis x,y,w,h
	 */
	public int collis_spxdb[][][][][];
	/**
	 * is load collis data.
	 */
	public boolean isLoadSpxdb = false;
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
	public SpxCtrl()
	{
		// Each construction replaces the shared static sc, so the most recently built instance is
		// the one SpxUtil reads.
		sc=this;
	}
	
	
	//2:set data and create the size of data arrays.---------------------------------
	/**
	 * load data:spx index; allSpxNum.
	 * @param spxIndex int[]
	 * @param allSpxNum int
	 */
	public void loadingData(int []spxIndex,int allSpxNum)
	{
		this.spxIndex=spxIndex;
		// Rows are indexed by spx id, so every value in spxIndex must be below allSpxNum; rows for
		// ids not listed stay null.
		spxAction = new int[allSpxNum][][][];
		//collis datas.
		collis_spxdb = new int[allSpxNum][][][][];
		// Order matters: loadingA builds usedImage, which loadingB walks; loadingC runs last and
		// only when isLoadSpxdb was set before this call.
		this.loadingA();
		this.loadingB();
		this.loadingC();
	}//end of loadingData
	
	//3:null all data if not use.---------------------------------------------------
	/**
	 * clear all data.
	 */
	public void disingData()
	{
		images = null;		
		imageIndex = null;
		spxIndex = null;
		spxAction = null;
		usedImage = null;
		collis_spxdb = null;
	}//end of disingData
	
	//1:load spxs collision data.----------------------------------------------------
	/**
	 *               collision data, not all action frames have this data.
	 *               the data format ,type:int;
	 *               [spx index]->[actions look directions index]->[action index]->[collis data index]->[four collision data]x4
	 */
	private void loadingC()
	{
		try {
			// Set isLoadSpxdb before loadingData; otherwise collis_spxdb stays an array of null
			// rows.
			if(this.isLoadSpxdb)
			{
				for(int i = 0;i < spxIndex.length;i++)
				{
					int spxI = spxIndex[i];
					InputStream is = null;
					try {
						is = T.resources.getAssets().open("spriteTexture"+spxI+".jpg");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A failed open leaves is null; the first skip then throws, and the outer
					// catch stops loading for all remaining spxs.
					DataInputStream dis = new DataInputStream(is);
					// The collision tables follow what loadingA read from this file: the action
					// table, then the used image list.
					dis.skipBytes(4);
					for(int j=0;j<spxAction[spxI].length;j++)
					{
						dis.skipBytes(4);
						for(int k=0;k<spxAction[spxI][j].length;k++)
						{
							dis.skipBytes(4+4*spxAction[spxI][j][k].length);
						}
					}
					dis.skipBytes(4*dis.readInt());
					//collision data.---------------------------------------------------------------------------
					//collision action.----------------------------------------------------------------------
					intTempA=dis.readInt();
					// Every level is count-prefixed ints: direction count, action count, rect
					// count, then four ints per rect in x, y, w, h order.
					collis_spxdb[spxI] = new int[intTempA][][][];
					for(int j=0;j<collis_spxdb[spxI].length;j++)
					{
						intTempA=dis.readInt();
						collis_spxdb[spxI][j] = new int[intTempA][][];
						for(int e=0;e<collis_spxdb[spxI][j].length;e++)
						{
							intTempA=dis.readInt();
							//collision data.
							collis_spxdb[spxI][j][e] = new int[intTempA][4];
							for(int r=0;r<collis_spxdb[spxI][j][e].length;r++)
							{
								//load data x.
								intTempA=dis.readInt();
								collis_spxdb[spxI][j][e][r][0] = intTempA;
								//load data y.
								intTempA=dis.readInt();
								collis_spxdb[spxI][j][e][r][1] = intTempA;
								//load data w.
								intTempA=dis.readInt();
								collis_spxdb[spxI][j][e][r][2] = intTempA;
								//load data h.
								intTempA=dis.readInt();
								collis_spxdb[spxI][j][e][r][3] = intTempA;
							}
						}
					}
					//--------------------------------------------------------------------------------------
					dis.close();is.close();
				}
			}//end of if(isLoadSpxdb)
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of loadingC

	/**
	 * load all images that are used, then the image index table.
	 */
	private void loadingB()
	{
		InputStream is = null;
		try {
			is = T.resources.getAssets().open("spriteTexture.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			DataInputStream dis = new DataInputStream(is);
			//1:images-----------------------------------------------------------------------------------
			intTempA=dis.readInt();
			images = null;
			images = new Bitmap[intTempA];
			// Local cursor into the sorted usedImage; it shadows the field of the same name.
			int intTempB = 0;
			for(int i=0;i<intTempA;i++)
			{
				// Every image's bytes are read, used or not, so the stream stays positioned at the
				// next record.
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
	
	//1:load spxs data:ref[-1] all action index;
	//          2:                  ref]1[ action's direction index;
	//          3:                  ref]0[ image position and image index:0 is index,1 is logicX,2 is logicY;
	//spxAction[spx index][-1]
	//                    spx's actions index][1]
	//                              spx's action directions index][0]
	//                                   spx's action image index][-1]
	//                                             spx's action image data index.
	private void loadingA()
	{
		try 
		{            
			//Get all used images index.
			ArrayList<Integer> vUsedImage = new ArrayList<Integer>();
			for(int i=0;i<spxIndex.length;i++)
			{
				InputStream is = null;
				try {
					is = T.resources.getAssets().open("spriteTexture"+spxIndex[i]+".jpg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				DataInputStream dis = new DataInputStream(is);
				//1:action----------------------------------------------------------------------------------
				intTempA=dis.readInt();
				// Per-spx file layout is an action count, then for each action a direction count,
				// then for each direction a length followed by that many ints.
				spxAction[spxIndex[i]] = new int[intTempA][][];
				for(int j=0;j<intTempA;j++)
				{
					//2:direction
					intTempB=dis.readInt();
					spxAction[spxIndex[i]][j] = new int[intTempB][];
					for(int k=0;k<intTempB;k++)
					{
						//3:data
						intTempC=dis.readInt();
						spxAction[spxIndex[i]][j][k] = new int[intTempC];
						for(int l=0;l<intTempC;l++)
						{
							spxAction[spxIndex[i]][j][k][l] = dis.readInt();
						}
					}
				}
				//2:image index-------------------------------------------------------------------------------
				intTempA=dis.readInt();
				Integer integerTempA;
				for(int m = 0;m < intTempA;m++)
				{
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
			}//end of load spxs data.
			
			//Get used images index.
			intTempA=vUsedImage.size();
			//Sort ascending.
			this.sortSizeInt(vUsedImage, false);
			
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
	 * isBS true sorts descending through quickSort_0, and false sorts ascending through
	 * quickSort_1. An empty list is skipped because the pivot lookup would throw on it.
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
		// The pivot value is copied, so swaps never move it. Values are compared by subtraction,
		// so the order holds only while differences fit in an int.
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
	
	/**
	 * Ascending partition: the left scan stops at values not below the pivot, and the right scan
	 * stops at values not above it.
	 */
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
