/*
 * Reads one photo, prints whether it is wider than tall, then copies its pixels onto a 500 by 333
 * RGB canvas at x=70 and saves that canvas as a new JPEG; any error only prints.
 */
package test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class test7 {

	public static void main(String[] args) {
		try{			  
			  File file2 = new File("D:/tmp/photo/2.jpg");//Windows
			  
			  BufferedImage ImageTwo = ImageIO.read(file2);
			  
			  int width2 = ImageTwo.getWidth();
			  int height2 = ImageTwo.getHeight();
			  
			  
			  int formart;
			  
			  // formart is 0 for landscape and 1 for portrait or square; it is only printed.
			  if (width2 > height2) formart=0;
			  else formart=1;
			  System.out.println("formart="+formart+"---width2="+width2+"--height2="+height2);
			   int[] ImageArrayTwo = new int[width2 * height2];  
			   ImageArrayTwo = ImageTwo.getRGB(0, 0, width2, height2, ImageArrayTwo, 0, width2);  
			   //把圖檔從(0,0)開始，讀width2、height2的資料出來一維陣列(ImageArrayTwo)保存其長度
			   
			   //creat new image
			   BufferedImage ImageNew = new BufferedImage(500, 333, BufferedImage.TYPE_INT_RGB);
			   // The pasted region must fit the canvas: a source wider than 430 or taller than 333
			   // throws, and the exception is printed.
			   ImageNew.setRGB(70, 0, width2, height2, ImageArrayTwo, 0,width2);
			   //把ImageArrayTwo的資訊(width2、height2範圍，貼在newImage上從70,0開始
			   
			   File outFile = new File("D://tmp//photo//new.jpg");
			   ImageIO.write(ImageNew, "jpg", outFile);//create a new file
			   System.out.println("end");
			   
		}catch(Exception e){
			  System.out.println(e.toString());
		}
	}

}
