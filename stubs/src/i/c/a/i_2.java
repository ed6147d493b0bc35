// Stand-in for Fast Android Networking's request priority (not served).
package i.c.a;

public enum i_2 {
    MEDIUM
}
