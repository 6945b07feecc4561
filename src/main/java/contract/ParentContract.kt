package contract

/**
 * Nests ChildContract; neither interface declares members, and both extend BaseContract.
 */
interface ParentContract : BaseContract {

    interface ChildContract : BaseContract
}
