package soldatia.com.learnerspermit.utility;

public class Constants {


	/*
	 * Application Server identification variables
	 * 
	 **/
	public static String Key_Server_name = "app_server";
	
	
	/*
	 * Application name identification key and variable
	 * 
	 **/
	public static String key_APP_Name = "app_name";
	public static String app_name = "CDLQuizApp";
	
	
	/*
	 * OS name identification key and variable
	 * 
	 **/
	public static String key_OS_Name = "os_name";
	public static String os_name = "android";

	
	public static String serverType = "live";
	
}
