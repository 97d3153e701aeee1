/*
 * Declares no methods; MissedCallAdapter only stores an instance of it.
 */
package cn.talvotor.shell.tabs.inventory.layout1;

interface MissedCallListener {
}
