/*
 * Holds one song row as filled by ChantsDBHelper.getChantFromCursor; display logs its id, title
 * and fav value but not the lyrics.
 */
package com.renrabex.chantsspirituels.model;

import android.util.Log;

public class Chant {
	String LOG_TAG="Chant";
	
	private long id;
	private String titre;
	private String parole;
	/**
	 * Mirrors the fav column; getFavChants selects only rows where it equals 1.
	 */
	private int fav;
	
	

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTitre() {
		return titre;
	}
	public void setTitre(String titre) {
		this.titre = titre;
	}
	public int getFav() {
		return fav;
	}
	public void setFav(int fav) {
		this.fav = fav;
	}
	
	public String getParole() {
		return parole;
	}
	
	public void setParole(String parole) {
		this.parole = parole;
	}

	public void display(){
		Log.i(LOG_TAG,"Chant: "+ getId()+ " titre:"+this.getTitre()+
				" Fav:"+getFav());
	}
}
