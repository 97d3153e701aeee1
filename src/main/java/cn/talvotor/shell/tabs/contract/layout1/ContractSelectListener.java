package cn.talvotor.shell.tabs.contract.layout1;

/**
 * Callback that receives the contract id of a chosen row; ContractDetailNavigator implements it to
 * open that contract.
 */
public interface ContractSelectListener {
    void onContractSelected(String id);
}
