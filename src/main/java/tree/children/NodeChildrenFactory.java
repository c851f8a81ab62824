/*
 * Supplies GraphWalker with a node's children by casting the node to Node and calling
 * Nodes.childrenOf.
 */
package tree.children;

import nodes.Node;

import traversal.GraphWalker;

class NodeChildrenFactory implements GraphWalker.ChildrenProvider {

	public static final NodeChildrenFactory INSTANCE = new NodeChildrenFactory();

	public NodeChildrenFactory() {}

	@Override
	public Iterable getChildren(Object node) {
		// A non-Node argument throws ClassCastException.
		return Nodes.childrenOf((Node) node);
	}
}
