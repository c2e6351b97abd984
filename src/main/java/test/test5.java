package test;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;

public class test5 {

	public static void main(String[] args) {
		// -Djdbc.user, -Djdbc.password and -Djdbc.url point it at another database
		String id = System.getProperty("jdbc.user", "sampleuser");
		String psd = System.getProperty("jdbc.password", "<DB_PASSWORD>");
		
		String driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		String url=System.getProperty("jdbc.url", "jdbc:sqlserver://203.0.113.10;DatabaseName=photoshop");
		
		String cellphone="0900000000"; //收簡訊的電話號碼
		String content="0406";
		
        try{
        	// Needs the JDBC driver of the url's database on the class path; any failure only prints.
        	Connection conn = DriverManager.getConnection(url, id, psd);
            // The three placeholders are bound by position 1 to 3 below and must match the
            // procedure's parameter count.
            CallableStatement cstmt = conn.prepareCall("{call dbo.sendMail(?, ?,?)}"); //存儲過程dbo.sendMail，有三個參數
            
            cstmt.setString(1, "sampleuser@mail.example");//為第一個參數設置值
            cstmt.setString(2, "測試");//為第二個參數設置值
            cstmt.setString(3, "內文");//為第三個參數設置值
            cstmt.execute();//執行存儲過程
            
            cstmt.close();
            conn.close();

        }catch(Exception e){
            System.out.println(e.toString());
        }
        

	}

}
