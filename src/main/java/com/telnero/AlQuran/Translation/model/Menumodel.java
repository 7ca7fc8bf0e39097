/*
 * Describes one menu entry: menuName, menuNameUrdu, an int image value and a color string. Three
 * constructors fill different subsets: both names, name with image, or all four. Fields a
 * constructor skips stay null or 0. Only the two names have setters, and color is also public for
 * direct access.
 */
package com.telnero.AlQuran.Translation.model;

public class Menumodel {

    private String menuName;
    private int menuImage;
    private String menuNameUrdu;

    public String getColor() {
        return color;
    }

    public String color;


    public Menumodel(String menuName, String menuNameUrdu) {
        this.menuName = menuName;
        this.menuNameUrdu = menuNameUrdu;
    }

    /**
     * Argument order is name, image, color and then menuNameUrdu, which differs from the field
     * declaration order.
     */
    public Menumodel(String menuName, int menuImage, String color, String menuNameUrdu) {
        this.menuName = menuName;
        this.menuImage = menuImage;
        this.color = color;
        this.menuNameUrdu = menuNameUrdu;
    }

    public Menumodel(String menuName, int menuImage) {
        this.menuName = menuName;
        this.menuImage = menuImage;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuNameUrdu(String menuNameUrdu) {
        this.menuNameUrdu = menuNameUrdu;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuImage() {
        return menuImage;
    }

    public String getMenuNameUrdu() {
        return menuNameUrdu;
    }
}
