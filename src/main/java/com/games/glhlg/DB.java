package com.games.glhlg;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved progress: highest open level (0-4), its highest open stage (0-11), score and game mode (0 trial, 1
 * full game bought), kept in the app's private storage under PS.DBKEY.
 */
public class DB {
	public static DB db = new DB();
	
	private SharedPreferences sp;
	private int layer, layers, score, gmode;
	
	public DB() {
		db = this;
	}
	
	public void loadDB(Context context) {
		sp = context.getSharedPreferences(PS.DBKEY, Context.MODE_PRIVATE);
		layer = sp.getInt("layer", 0);
		layers = sp.getInt("layers", 0);
		score = sp.getInt("score", 0);
		gmode = sp.getInt("gmode", 0);
	}
	
	public void saveDB() {
		sp.edit().putInt("layer", layer).putInt("layers", layers).putInt("score", score)
				.putInt("gmode", gmode).commit();
	}
	
	public int getLayer() {
		return layer;
	}
	
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	public int getLayers() {
		return layers;
	}
	
	public void setLayers(int layers) {
		this.layers = layers;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public int getGmode() {
		return gmode;
	}
	
	public void setGmode(int gmode) {
		this.gmode = gmode;
	}
}
