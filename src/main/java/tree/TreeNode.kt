package tree

/** A node of a tree: its children, each a node in turn (walked depth-first by `app.campaign2.collectNodes`). */
interface TreeNode {
    val children: List<TreeNode>
}
