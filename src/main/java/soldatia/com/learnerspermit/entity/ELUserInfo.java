/*
 * Mutable user profile with int id and string name, last name, email, phone, status, time zone and
 * profile picture value; accessors read and write the public fields below unchanged.
 */
package soldatia.com.learnerspermit.entity;

public class ELUserInfo {

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    /**
     * Public fields, so callers can bypass the accessors; userId is a primitive int and reads 0
     * when unset, while the strings read null.
     */
    public int userId;
    public String UserName;
    public String LastName;
    public String Email;
    public String PhoneNumber;
    public String Status;
    /**
     * The time zone is kept as plain text and is not parsed or validated here.
     */
    public String TimeZone;
    public String ProfilePic;



}
