package cn.talvotor.shell.tabs.navigation.layout1;

/**
 * Called with a clicked seat row's position and an option type such as "area", "time" or
 * "duration".
 */
public interface SeatOptionListener {

    void onOptionClick(int position, String optionType);
}
