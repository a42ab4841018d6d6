package database;

/**
 * One saved person of the fake call: a row of ContactDbHelper's table.
 */
public class ContactItem {
    public String name;
    public String number;
    public String imagePath;
    public String videoPath;
}
