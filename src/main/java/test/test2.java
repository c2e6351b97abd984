package test;

import java.io.File;

public class test2 {

	public static void main(String[] args) {
		File dir=new File("d:/tmp/photo/");
		// list() returns null if the folder is missing, and the loop then throws.
		String []photos= dir.list();
		int i=1;
		// rename every file in the folder to a running number
		for(String afile:photos){	
			
			File oldfile=new File("d:/tmp/photo/"+afile);
			// Every file becomes i.jpg in list order, whatever its extension.
			File newfile=new File("d:/tmp/photo/"+i+".jpg");
			oldfile.renameTo(newfile);
			System.out.println(i+":"+afile);
			i++;
		}
		
	}

}
