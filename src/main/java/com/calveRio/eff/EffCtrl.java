/*
 * Loads effect animation tables, and only the images those effects use, from binary assets into
 * public arrays that effect objects read through the shared effc instance. loadingData runs
 * loadingA first: it fills effStatus for each requested effect id and gathers the image numbers
 * they reference into a sorted usedImage. loadingB then reads the image pack, decoding only images
 * listed in usedImage, followed by the imageIndex pairs. The order matters, because loadingB walks
 * usedImage as an ascending cursor. disingData drops every reference.
 */
package com.calveRio.eff;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class EffCtrl {

	/**
	 * Effect ids to load; each one is also an index into effStatus.
	 */
	private int[] effIndex;// 效果索引列表

	/**
	 * Distinct image numbers referenced by the loaded effects, in ascending order; loadingB
	 * depends on that order.
	 */
	private int[] usedImage;

	/**
	 * Scratch counters shared by both loaders, which reuse them from step to step.
	 */
	private int intTempA, intTempB, intTempC;

	public EffCtrl() {
		// Every new instance replaces the shared effc, so the most recently constructed controller
		// is the one effects use.
		effc = this;
	}

	/** controller Object */
	public static EffCtrl effc = new EffCtrl();

	public Bitmap[] images;

	/**
	 * Two ints per entry: EffUtil uses [0] as an index into images and passes [1] as the last
	 * drawing argument.
	 */
	public int[][] imageIndex;

	/* 效果索引, 动作, 帧, 每帧按 (图片索引 x y) 依次排列 */
	public int[][][][] effStatus;

	/**
	 * Every value in effIndex must be below allEffNum. Otherwise the effStatus write in loadingA
	 * throws, and that exception is only logged.
	 */
	public void loadingData(int[] effIndex, int allEffNum) {
		this.effIndex = effIndex;
		effStatus = new int[allEffNum][][][];
		loadingA();
		loadingB();
	}

	public void disingData() {
		images = null;
		imageIndex = null;
		effIndex = null;
		effStatus = null;
		usedImage = null;
	}

	private void loadingB() {
		InputStream is = null;
		try {
			try {
				is = T.resources.getAssets().open("effectTexture.jpg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Layout: an image count, then a length and that many bytes for each image.
			DataInputStream dis = new DataInputStream(is);
			intTempA = dis.readInt();
			images = null;
			images = new Bitmap[intTempA];
			byte[] byteTempA;
			intTempB = 0;
			for (int i = 0; i < intTempA; i++) {
				int byteTempALenght = dis.readInt();
				byteTempA = new byte[byteTempALenght];
				dis.readFully(byteTempA);
				// A merge walk over two ascending sequences. With usedImage {1,4}, images 1 and 4
				// are decoded and the others are read and discarded, which keeps the stream in
				// step.
				if (intTempB < usedImage.length && usedImage[intTempB] == i) {
					if (images[i] == null)
						images[i] = BitmapFactory.decodeByteArray(byteTempA, 0,
								byteTempA.length);
					intTempB++;
				}
			}
			// After the images come the imageIndex entries, each made of two ints.
			intTempA = dis.readInt();
			imageIndex = new int[intTempA][];
			for (int i = 0; i < intTempA; i++) {
				imageIndex[i] = new int[2];
				for (int ii = 0; ii < imageIndex[i].length; ii++)
					imageIndex[i][ii] = dis.readInt();
			}
			dis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadingA() {
		try {
			ArrayList<Integer> vUsedImage = new ArrayList<Integer>();
			for (int l = 0; l < effIndex.length; l++) {
				InputStream is = null;
				try {
					is = T.resources.getAssets().open(
							"effectTexture" + effIndex[l] + ".jpg");
				} catch (Exception e) {
					e.printStackTrace();
				}
				DataInputStream dis = new DataInputStream(is);
				// The first enENC_Count bytes are skipped before the data begins.
				dis.skip(GameDirector.shareDirector().enENC_Count);
				// Layout: action count; for each action a frame count; for each frame an int count
				// followed by that many ints.
				intTempA = dis.readInt();
				effStatus[effIndex[l]] = new int[intTempA][][];
				for (int i = 0; i < intTempA; i++) {
					intTempB = dis.readInt();
					effStatus[effIndex[l]][i] = new int[intTempB][];
					for (int ii = 0; ii < intTempB; ii++) {
						intTempC = dis.readInt();
						effStatus[effIndex[l]][i][ii] = new int[intTempC];
						for (int iii = 0; iii < intTempC; iii++)
							effStatus[effIndex[l]][i][ii][iii] = dis.readInt();
					}
				}
				// A trailing list of image numbers follows. indexOf drops any number already
				// collected from this or an earlier effect.
				intTempA = dis.readInt();
				Integer integerTempA;
				for (int i = 0; i < intTempA; i++) {
					integerTempA = intTempB = dis.readInt();
					if (vUsedImage.indexOf(integerTempA) == -1)
						vUsedImage.add(integerTempA);
				}
				dis.close();
				is.close();
			}
			intTempA = vUsedImage.size();
			// Ascending order, as loadingB's merge walk requires.
			sortSizeInt(vUsedImage, false);
			usedImage = new int[intTempA];
			for (int i = 0; i < intTempA; i++)
				usedImage[i] = vUsedImage.get(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 对ArrayList的Integer元素进行排序
	 * 
	 * @param isBS
	 *            true从大至小排序
	 */
	public void sortSizeInt(ArrayList<Integer> vInt, boolean isBS) {
		// An empty list is left unchanged; otherwise the whole range 0..size-1 is sorted.
		if (vInt.size() > 0) {
			if (isBS)
				quickSort_0(vInt, 0, vInt.size() - 1);
			else
				quickSort_1(vInt, 0, vInt.size() - 1);
		}
	}

	/**
	 * 快速排序法 大->小
	 */
	private void quickSort_0(ArrayList<Integer> vInt, int left, int right) {
		int l_hold, r_hold;
		int middle;
		l_hold = left;
		r_hold = right;
		// The pivot is the value at the midpoint; the two indices close in from both ends,
		// swapping entries on the wrong side.
		middle = vInt.get((left + right) / 2);

		while (true) {
			// The bounds checks keep each scan inside [left, right], even when every entry
			// compares past the pivot.
			while ((vInt.get(l_hold) - middle > 0) && (l_hold < right))
				l_hold++;
			while ((vInt.get(r_hold) - middle < 0) && (r_hold > left))
				r_hold--;
			if (l_hold <= r_hold) {
				Integer obj = null;
				/* 交换内容 */
				obj = vInt.get(l_hold);
				vInt.set(l_hold, vInt.get(r_hold));
				vInt.set(r_hold, obj);
				/* 继续往后搜索 */
				l_hold++;
				r_hold--;
			}
			// Once the indices cross, the two unsorted sides are sorted recursively.
			if (l_hold > r_hold) {
				if (l_hold < right)
					quickSort_0(vInt, l_hold, right);
				if (r_hold > left)
					quickSort_0(vInt, left, r_hold);
				break;
			}
		}
	}

	/**
	 * 快速排序法 小->大
	 */
	private void quickSort_1(ArrayList<Integer> vInt, int left, int right) {
		int l_hold, r_hold;
		int middle;
		l_hold = left;
		r_hold = right;
		middle = vInt.get((left + right) / 2);

		while (true) {
			// Same scheme with the comparisons reversed, giving ascending order.
			while ((vInt.get(l_hold) - middle < 0) && (l_hold < right))
				l_hold++;
			while ((vInt.get(r_hold) - middle > 0) && (r_hold > left))
				r_hold--;
			if (l_hold <= r_hold) {
				Integer obj = null;
				/* 交换内容 */
				obj = vInt.get(l_hold);
				vInt.set(l_hold, vInt.get(r_hold));
				vInt.set(r_hold, obj);
				/* 继续往后搜索 */
				l_hold++;
				r_hold--;
			}

			if (l_hold > r_hold) {
				if (l_hold < right)
					quickSort_1(vInt, l_hold, right);
				if (r_hold > left)
					quickSort_1(vInt, left, r_hold);
				break;
			}
		}
	}
}
