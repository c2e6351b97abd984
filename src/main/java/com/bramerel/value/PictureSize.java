/*
 * Holds one size line ordered for a picture: serial number, size, copies, unit price and total,
 * all as plain fields with getters and setters.
 */
package com.bramerel.value;

public class PictureSize {
	
	int sn;
	Size size;
	int copies;
	int eachprice;
	/**
	 * Set on its own; no code here works it out from copies and eachprice.
	 */
	int sum;
	public int getSn() {
		return sn;
	}
	public void setSn(int sn) {
		this.sn = sn;
	}
	public Size getSize() {
		return size;
	}
	public void setSize(Size size) {
		this.size = size;
	}
	public int getCopies() {
		return copies;
	}
	public void setCopies(int copies) {
		this.copies = copies;
	}
	public int getEachprice() {
		return eachprice;
	}
	public void setEachprice(int eachprice) {
		this.eachprice = eachprice;
	}
	public int getSum() {
		return sum;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}

}
