package p3;

// Contact card
public final class ContactCard {
    public int index;           // Contact index
    public String title;        // Title
    public String name;         // Name
    public String type;         // Contact type
    public String number;       // Contact number, masked in toString

    @Override
    public final String toString() {
        if (number == null || number.length() < 7) {
            return name + " " + type + " ****";
        }
        return name + " " + type + " " + number.substring(0, 3) + "****" + number.substring(number.length() - 4, number.length());
    }
}
