/*
 * Holds one serializable contact: name, number, list or widget id, and a photo kept as encoded
 * image bytes. The photo's path is built from rootDir, "appdata/" and id_name_tel.png, using the
 * values at the time the photo is set.
 */
package com.valvitix.call;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CallEasyContact implements Serializable{
	private String name = null;
	private String tel = null;
	private SerialableBitmap photo = null;
	private int id = 0;
	
	public CallEasyContact(int id, Bitmap photo, String name, String tel){
		String path = DataUtility.rootDir+ "appdata/"+ id+"_"+ name +"_"+ tel  +".png";
		this.name=new String(name);
		this.tel=new String(tel);
		this.id = id;
		// E.g. id 3, name "Ann", tel "555" gives the path rootDir + "appdata/3_Ann_555.png".
		this.photo=new SerialableBitmap(SerialableBitmap.encodeBitmap(photo), path);
	}
	
	public final void setId(int id){
		this.id=id;
	}

	public final Bitmap getPhoto(){ 
		return SerialableBitmap.decodeBitmap(photo.getImageBytes()); 
	}
	
	public final void setPhoto(Bitmap photo){
		// Uses the current id, name and tel. Calling setName or setTel later doesn't change a
		// photo path that was already built.
		String path = DataUtility.rootDir+ "appdata/"+ id+"_"+ name +"_"+ tel  +".png";
		this.photo=new SerialableBitmap(SerialableBitmap.encodeBitmap(photo), path);
	}
	
	public final void setName(String name){
		this.name=name;
	}
	
	public final String getName(){ 
		return name;
	}
	
	public final void setTel(String tel){
		this.tel=tel;
	}
	
	public final String getTel(){ 
		return tel; 
	}
	public final int getId(){ 
		return id; 
	}
}
