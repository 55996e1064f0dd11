/*
 * Holds the backend endpoint addresses as static strings, each built by appending a path to
 * ServerURL.
 */
package soldatia.com.learnerspermit.utility;

public class ApiFunctions {

	// The system property "learnerspermit.server" points the app at another server, e.g. a local stand-in.
	public static String ServerURL = System.getProperty("learnerspermit.server", "https://backend.example/api/api_gateway/");
	
	/**
	 * These values are fixed when the class initialises, so assigning ServerURL later leaves every
	 * endpoint below pointing at the earlier server; set the system property before this class is
	 * first used.
	 */
	public static String LoginUrl = ServerURL + "/ws_login";

	public static String RegistrationUrl = ServerURL + "/ws_register_student";

	public static String ForgetPassUrl = ServerURL + "/ws_forgot_password";

	public static String ErrorUrl = ServerURL + "/ws_log_errors";

	public static String CourseData = ServerURL + "/ws_get_data";
	
	public static String ChangePassword = ServerURL + "/ws_change_password";
	
	public static String AboutUs = ServerURL + "/ws_get_aboutus";

	public static String VehicleTraining = ServerURL + "/ws_get_customer_request";

	public static String VehicleSync = ServerURL + "/ws_sync_customer_request";

	public static String UserResponse = ServerURL + "/ws_sync_quiz_data";

	public static String goPremium = ServerURL + "/ws_go_premium";
	
	public static String updateQuizData = ServerURL + "/ws_get_quizes";
}
