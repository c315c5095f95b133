/*
 * Loads one map's tables and its tile bitmaps from asset files into public arrays that other
 * classes, such as the NPC animator, read directly through the shared static instance. loadingData
 * stores the map number, fills the five int tables and the list of used images from that map's
 * numbered asset, and only then decodes the shared image pack, keeping just the images the list
 * names. disingData drops every reference so the arrays and bitmaps can be collected, and
 * loadingData must run again before anything reads them.
 */
package com.calveRio.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.InputStream;

public class MapCtrl {
	/**
	 * Shared instance; each constructor call replaces it with the newest object.
	 */
	public static MapCtrl mc=new MapCtrl();

	public int mapIndex;
	public int[] mapA;
	public int[][][] mapB;
	public int[][][][] mapC;
	public int[][] mapD;
	public int[][][][] mapE;
	private int count, sizeB, sizeC, sizeD;
	private int[] usedImage;
	public Bitmap[] images;
	public int[][] imageIndex;

	public MapCtrl() {
		mc= this;
	}

	public void loadingData(int mapIndex) {
		// mapIndex must be set first because loadingA builds the asset name from it, and loadingA
		// must run before loadingB because it fills usedImage.
		this.mapIndex = mapIndex;
		loadingA();
		loadingB();
	}

	public void disingData() {
		images = null;
		imageIndex = null;
		mapA = null;
		mapB = null;
		mapC = null;
		mapD = null;
		mapE = null;
		usedImage = null;
	}

	// 读取图档方法
	private void loadingB() {
		try {
			InputStream is = T.resources.getAssets().open("imapTexture.jpg");
			DataInputStream dis = new DataInputStream(is);
			count = dis.readInt();
			images = null;
			images = new Bitmap[count];
			// usedImage must be in ascending order because usedPos only moves forward: with
			// usedImage {1, 4}, entries 1 and 4 are decoded, while entries 0, 2 and 3 are read and
			// dropped.
			int usedPos = 0;
			for (int i = 0; i < count; i++) {
				// Every entry is length-prefixed and read in full even when it is not decoded,
				// which keeps the stream aligned on the next entry.
				byte a[] = new byte[dis.readInt()];
				dis.readFully(a);
				if (usedPos < usedImage.length && usedImage[usedPos] == i) {
					if (images[i] == null) {
						images[i] = BitmapFactory.decodeByteArray(a, 0,
								a.length);
					}
					usedPos++;
				}
			}
			count = dis.readInt();
			imageIndex = new int[count][];
			for (int i = 0; i < count; i++) {
				// Each imageIndex row holds exactly two ints: NpcUtil uses the first as a position
				// in images and passes the second to the draw call.
				sizeB = 2;
				imageIndex[i] = new int[sizeB];
				for (int j = 0; j < sizeB; j++) {
					imageIndex[i][j] = dis.readInt();
				}
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 读取图表数据档
	private void loadingA() {
        InputStream is= null;
        try{
            is=  T.resources.getAssets().open("imapTexture" + mapIndex + ".jpg");
        }catch (Exception e){
            e.printStackTrace();
        }
		try {
			 DataInputStream dis = new DataInputStream(is);
       	  // The number of bytes given by GameDirector's enENC_Count is skipped before the first
       	  // table count.
       	  dis.skip(GameDirector.shareDirector().enENC_Count);

			// Each table is stored as a count followed by its rows, and every nested row carries
			// its own length, so rows may differ in size.
			count = dis.readInt();
			mapA = new int[count];
			for (int i = 0; i < count; i++) {
				mapA[i] = dis.readInt();
			}
			count = dis.readInt();
			mapB = new int[count][][];
			for (int i = 0; i < count; i++) {
				sizeB = dis.readInt();
				mapB[i] = new int[sizeB][];
				for (int j = 0; j < sizeB; j++) {
					sizeC = dis.readInt();
					mapB[i][j] = new int[sizeC];
					for (int k = 0; k < sizeC; k++) {
						mapB[i][j][k] = dis.readInt();
					}
				}
			}
			count = dis.readInt();
			mapC = new int[count][][][];
			for (int i = 0; i < count; i++) {
				sizeB = dis.readInt();
				mapC[i] = new int[sizeB][][];
				for (int j = 0; j < sizeB; j++) {
					sizeC = dis.readInt();
					mapC[i][j] = new int[sizeC][];
					for (int k = 0; k < sizeC; k++) {
						sizeD = dis.readInt();
						mapC[i][j][k] = new int[sizeD];
						for (int l = 0; l < sizeD; l++) {
							mapC[i][j][k][l] = dis.readInt();
						}
					}
				}
			}
			count = dis.readInt();
			mapD = new int[count][];
			for (int i = 0; i < count; i++) {
				sizeB = dis.readInt();
				mapD[i] = new int[sizeB];
				for (int j = 0; j < sizeB; j++) {
					mapD[i][j] = dis.readInt();
				}
			}
			count = dis.readInt();
			mapE = new int[count][][][];
			for (int i = 0; i < count; i++) {
				sizeB = dis.readInt();
				mapE[i] = new int[sizeB][][];
				for (int j = 0; j < sizeB; j++) {
					sizeC = dis.readInt();
					mapE[i][j] = new int[sizeC][];
					for (int k = 0; k < sizeC; k++) {
						sizeD = dis.readInt();
						mapE[i][j][k] = new int[sizeD];
						for (int l = 0; l < sizeD; l++) {
							mapE[i][j][k][l] = dis.readInt();
						}
					}
				}
			}
			count = dis.readInt();
			usedImage = new int[count];
			for (int i = 0; i < count; i++) {
				usedImage[i] = dis.readInt();
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getMapAID(int v) {
		// A map value packs three one-based ids into its low three bytes, with zero meaning none:
		// for v = 0x030201 the A, B and C ids are 0, 1 and 2, and a zero byte yields -1.
		return (v & 0xff) - 1;
	}

    public int getMapBID(int v) {
		return ((v >> 8) & 0xff) - 1;
	}

	public int getMapCID(int v) {
		return ((v >> 16) & 0xff) - 1;
	}
}
