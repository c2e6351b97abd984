package test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class test2 {

	public static void main(String[] args) throws IOException {
		File dir=new File("d:/tmp/photo/");
		// list() returns null if the folder is missing, and the loop then throws.
		String []photos= dir.list();
		int i=1;
		// rename every file in the folder to a running number
		for(String afile:photos){	
			
			File oldfile=new File("d:/tmp/photo/"+afile);
			// Every file becomes i.jpg in list order, whatever its extension.
			File newfile=new File("d:/tmp/photo/"+i+".jpg");
			// Stops with FileAlreadyExistsException rather than replace another file of that name.
			Files.move(oldfile.toPath(), newfile.toPath());
			System.out.println(i+":"+afile);
			i++;
		}
		
	}

}
