/*
 * Keeps a static cache of bitmaps keyed by image number and fills it from several asset layouts: a
 * .data index pointing into .jpg container files, a packed file located through the parallel
 * index1, skip1 and length1 arrays, or loose pic files. The index loader can defer chosen images
 * and record where they sit, so loadLazyImage can decode them later on demand. disImage and
 * disImageThread remove entries and request a collection, and readers fetch images through
 * imageSrcs(int).
 */
package com.calveRio.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.calveRio.T;
import com.calveRio.controller.GameDirector;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class Pic {
    private static ArrayList index = new ArrayList();
    private static ArrayList<Long> skip = new ArrayList();
    private static ArrayList<Integer> length = new ArrayList();
    /**
     * Parallel tables for the packed file: entry k of index1, length1 and skip1 gives one image's
     * number, byte length and start offset.
     */
    public static int[] index1 = new int[0];
    public static int[] length1 = new int[0];
    public static long[] skip1 = new long[0];

    /**
     * Loader threads, disImageThread and the render thread all reach the cache, so each call that
     * Pic makes on it holds the cache's lock.
     */
    private static final SparseArray<Bitmap> imageSrcs = new SparseArray<Bitmap>() {
        public synchronized Bitmap get(int key) { return super.get(key); }
        public synchronized void put(int key, Bitmap value) { super.put(key, value); }
        public synchronized void remove(int key) { super.remove(key); }
        public synchronized int indexOfKey(int key) { return super.indexOfKey(key); }
        public synchronized void clear() { super.clear(); }
    };

    /**
     * Deferred images from the last lazy load, keyed by image number, each holding its container
     * file number and offset.
     */
    private static final SparseArray<ImageObj> lazyImageSrcs = new SparseArray<>();

    public static Bitmap imageSrcs(int f) {
        // Returns null for a number that is not cached.
        return imageSrcs.get(f);
    }

    public static void clearSrcs() {
        imageSrcs.clear();
    }

    /**
     * The suffix is appended directly to the number, so it must include its dot, such as ".png";
     * returns null if the asset cannot be opened.
     */
    private static Bitmap createImage(int index, String method) {
        InputStream is = null;
        Bitmap img = null;
        try {
            is = T.resources.getAssets().open("image/" + index + method);
            img = BitmapFactory.decodeStream(is);
        } catch(IOException e) {
            e.printStackTrace();
        }

        return img;
    }

    public static void loadImage(int imageIndex) {
        InputStream is = null;

        try {
            String path = "gameTexture2D" + imageIndex + ".data";
            is = T.resources.getAssets().open(path);

            DataInputStream ddis = new DataInputStream(is);
            // After the skipped header, the index holds an image count, then a 13-byte record per
            // image: its number, its container file number, one skipped byte and the byte offset
            // within that container.
            ddis.skip(GameDirector.shareDirector().enENC_Count);

            int bimageNum = ddis.readInt();
            for(int i = 0; i < bimageNum; i++) {
                int bimageIndex = ddis.readInt();
                int fileIndex = ddis.readInt();

                String dirPath = "gameTexture2D" + fileIndex + ".jpg";
                InputStream fis = T.resources.getAssets().open(dirPath);
                DataInputStream dis = new DataInputStream(fis);

                ddis.skip(1);
                int dataStarPoint = ddis.readInt();
                // At that offset the container holds a length prefix followed by the encoded
                // image.
                dis.skip(dataStarPoint);
                int imageSize = dis.readInt();
                byte[] buf = new byte[imageSize];
                dis.readFully(buf);
                // create bitmap
                Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, imageSize);
                // Replaces any bitmap already cached under this number.
                imageSrcs.put(bimageIndex, bitmap);

                dis.close();
            }
            ddis.close();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


	public static void loadImage(int[] imageIndex) {

		// The lists are built only while index is empty, so index1, skip1 and length1 must be set
		// before the first call; later changes to them are not picked up.
		if(index.size()<=0)
		{
			for(int i=0;i<index1.length;i++)
			{
				index.add(index1[i]);
			}

			for(int i=0;i<skip1.length;i++)
			{
				skip.add(skip1[i]);
			}

			for(int i=0;i<length1.length;i++)
			{
				length.add(length1[i]);
			}
		}

		// With more than one entry in index1, images come from the packed file; otherwise each one
		// is loaded as a loose pic file.
		if(index1.length>1)
		{
			if(imageIndex != null) {
				for (int i = 0; i < imageIndex.length; i++) {
					// Numbers already in the cache are skipped, so repeated calls load only what
					// is missing.
					if (imageSrcs.indexOfKey(imageIndex[i]) < 0) {
						InputStream in = null;
						try {
							in = T.resources.getAssets().open("Data/data.txt");

						} catch (IOException e) {
							e.printStackTrace();
						}
						// This local index1 is a position in the lists, not the static array; the
						// same position gives the length and the offset.
						int index1 = index.indexOf(imageIndex[i]);

						int len=length.get(index1);
						byte[] tem = new byte[len];

						try {
							// The packed file is reopened for each image and skipped from its
							// start up to that image's offset.
							in.skip(skip.get(index1));
							new DataInputStream(in).readFully(tem);
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

						imageSrcs.put(imageIndex[i], BitmapFactory.decodeByteArray(
								tem, 0, len));
					}
				}
			}
		}
		else
		{
			if(imageIndex != null) {
				InputStream is = null;
				for (int i = 0; i < imageIndex.length; i++) {
					if (imageSrcs.indexOfKey(imageIndex[i]) < 0) {

						// The .png name is tried first, and the .jpg name only when that open
						// throws.
						try {
							is = T.resources.getAssets().open("pic/" + imageIndex[i] + ".png");

						} catch (Exception e) {
							try {
							is = T.resources.getAssets().open("pic/" + imageIndex[i] + ".jpg");
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						imageSrcs.put(imageIndex[i], BitmapFactory.decodeStream(is));
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							is = null;
						}
					}
				}
			}
		}
	}




    public static void loadLazyImage(int noLoad) {
        try {
            // Records stay in lazyImageSrcs after decoding, so a second call decodes the image
            // again; numbers without a record are ignored.
            ImageObj imageObj = lazyImageSrcs.get(noLoad);

            if (imageObj != null) {
                int bimageIndex = imageObj.imageIndex;
                int fileIndex = imageObj.fileIndex;

                String dirPath = "gameTexture2D" + fileIndex + ".jpg";
                InputStream fis = T.resources.getAssets().open(dirPath);
                DataInputStream dis = new DataInputStream(fis);

                int dataStarPoint = imageObj.dataStarPoint;
                dis.skip(dataStarPoint);
                int imageSize = dis.readInt();
                byte[] buf = new byte[imageSize];
                dis.readFully(buf);
                // create bitmap
                Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, imageSize);
                imageSrcs.put(bimageIndex, bitmap);
                dis.close();
                fis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static class ImageObj {
        public int imageIndex;
        public int fileIndex;
        public int dataStarPoint;

        public ImageObj(int imageIndex, int fileIndex, int dataStarPoint) {
            this.imageIndex = imageIndex;
            this.fileIndex = fileIndex;
            this.dataStarPoint = dataStarPoint;
        }
    }

    /**
     * Linear scan, so the cost grows with the length of the deferred list.
     */
    private static boolean isContain(int imageIndex, int[] lazyLoadImages) {
        for (int i = 0; i < lazyLoadImages.length; i++) {
            if (imageIndex == lazyLoadImages[i]) {
                return true;
            }
        }
        return false;
    }

    // 加载图档延迟加载
    public static void loadImage(int imageIndex, int[] lazyLoadImages) {
        InputStream is = null;
        // Clearing first means only images deferred by this call can later be loaded lazily.
        lazyImageSrcs.clear();

        try {
            String path = "gameTexture2D" + imageIndex + ".data";
            is = T.resources.getAssets().open(path);

            DataInputStream ddis = new DataInputStream(is);
            ddis.skip(GameDirector.shareDirector().enENC_Count);

            int bimageNum = ddis.readInt();
            for(int i = 0; i < bimageNum; i++) {
                int bimageIndex = ddis.readInt();

                // For an image already cached, the rest of its 13-byte record is skipped: 4 bytes
                // of file number, 1 skipped byte and 4 bytes of offset make up the 9.
                if (imageSrcs.indexOfKey(bimageIndex) > - 1) {
                    ddis.skip(9);
                    continue;
                }

                int fileIndex = ddis.readInt();

                String dirPath = "gameTexture2D" + fileIndex + ".jpg";
                InputStream fis = T.resources.getAssets().open(dirPath);
                DataInputStream dis = new DataInputStream(fis);

                ddis.skip(1);
                int dataStarPoint = ddis.readInt();
                // A deferred image keeps only its file number and offset, and its bytes are not
                // read now.
                if (isContain(bimageIndex, lazyLoadImages)) {
                    lazyImageSrcs.put(bimageIndex, new ImageObj(bimageIndex, fileIndex, dataStarPoint));
                    fis.close();
                } else {
                    dis.skip(dataStarPoint);
                    int imageSize = dis.readInt();
                    byte[] buf = new byte[imageSize];
                    dis.readFully(buf);
                    // create bitmap
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, imageSize);
                    imageSrcs.put(bimageIndex, bitmap);
                    dis.close();
                    fis.close();
                }
            }
            ddis.close();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void disImage(final ArrayList<Integer> imageAsPNG) {
        if (imageAsPNG != null) {
            Iterator<Integer> iterator = imageAsPNG.iterator();

            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                imageSrcs.remove(integer);
            }
        }
        // This only removes cache references; System.gc is a request to the collector, not a
        // guaranteed collection.
        System.gc(); // 清除缓存
    }

    public static void disImage(int imageIndex) {
        imageSrcs.remove(imageIndex);
        System.gc(); // 清除缓存
    }

    /**
     * Removal runs on a new thread, so this returns at once; the caller must not change the list
     * afterwards, because the thread iterates over it later.
     */
    public static void disImageThread(final ArrayList<Integer> imageAsPNG) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (imageAsPNG != null) {
                    Iterator<Integer> iterator = imageAsPNG.iterator();

                    while (iterator.hasNext()) {
                        Integer integer = iterator.next();
                        imageSrcs.remove(integer);
                    }
                }
                System.gc(); // 清除缓存

            }
        };
        new Thread(r).start();
    }
}
