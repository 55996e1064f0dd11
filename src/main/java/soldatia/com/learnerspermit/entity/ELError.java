/*
 * Mutable record of one error entry with id, title, description and sync status; every field, the
 * id included, is a string and starts null.
 */
package soldatia.com.learnerspermit.entity;

public class ELError {

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    String Id;
    String Title;
    String Desc;
    /**
     * Free text; no set of allowed values is checked.
     */
    String SyncStatus;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        SyncStatus = syncStatus;
    }



}
