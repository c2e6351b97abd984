/*
 * Prints the part of "123.JPG" before its first dot, then the rest lowercased: 123 and jpg.
 */
package test;

public class test1 {

	public static void main(String[] args) {
		String filename="123.JPG";
		System.out.println(filename.substring(0,filename.indexOf(".")));
		
		System.out.println(filename.substring(filename.indexOf(".")+1,filename.length()).toLowerCase());
		
	    
	}

}
