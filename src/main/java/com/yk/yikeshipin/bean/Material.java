/*
 * Stores the fields of one file item: path, size, type code, title, thumbnail Bitmap, progress
 * counters and time values, each behind a plain getter and setter. No method relates one field to
 * another, so any consistency between them is up to the code that sets them.
 */
package com.yk.yikeshipin.bean;

import android.graphics.Bitmap;

/**
 * POJO class of material
 * 
 */

public class Material {
	private String filePath;
	/**
	 * Kept separately from uploadedSize and progress. setUploaded touches neither, so a true flag
	 * can sit beside any byte count.
	 */
	private boolean uploaded;
	private String title;
	private long time;
	private long fileSize;
	/**
	 * Stored as given, with no clamping, and not derived from uploadedSize and fileSize. For
	 * example, 512 of 1024 bytes leaves progress at whatever value was last set, not at 50.
	 */
	private int progress;
	/**
	 * A String, unlike the long time field; nothing converts between the two.
	 */
	private String fileChangeTime;
	private int flag;
	private long fileId;
	private long uploadedSize;
	private boolean isChecked;
	/**
	 * Holding the Bitmap here keeps its pixel data reachable for as long as this Material is
	 * referenced.
	 */
	private Bitmap mBitmap;
	private int fileType;
	private String imageFilePath;
	private String mLogo;
	private String timeStamps;
	public Bitmap getBitmap() {
		return mBitmap;
	}

	public String getFileChangeTime() {
		return fileChangeTime;
	}

	public long getFileId() {
		return fileId;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getFileType() {
		return fileType;
	}

	public int getFlag() {
		return flag;
	}

	public String getImageFilePath() {
		return imageFilePath;
	}

	public String getLogo (){
		return mLogo;
	}
	public int getProgress() {
		return progress;
	}

	public long getTime() {
		return time;
	}

	public String getTimeStamps() {
		return timeStamps;
	}

	public String getTitle() {
		return title;
	}

	public long getUploadedSize() {
		return uploadedSize;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setFileChangeTime(String fileChangeTime) {
		this.fileChangeTime = fileChangeTime;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setImageFilePath(String imageFilePath) {
		this.imageFilePath = imageFilePath;
	}

	public void setLogo (String logo){
		this.mLogo = logo;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimeStamps(String timeStamps) {
		this.timeStamps = timeStamps;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUploaded(boolean isUploaded) {
		this.uploaded = isUploaded;
	}

	public void setUploadedSize(long uploadedSize) {
		this.uploadedSize = uploadedSize;
	}




}
