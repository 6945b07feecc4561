// Stands in for the indoor map SDK's tile tree: each zoom level's tiles under the tiles of the level
// above that hold them, the whole sheet at the root.
package com.philips.indoormaps.logic;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

final class TileTree {
    static final class TileNode {
        final Rect rect;
        final int zoomLevel;
        final int row;
        final int column;
        final TileNode parent;
        final List<TileNode> children = new ArrayList<>();

        TileNode(TileNode parent, Rect rect, int zoomLevel, int row, int column) {
            this.parent = parent;
            this.rect = rect;
            this.zoomLevel = zoomLevel;
            this.row = row;
            this.column = column;
        }
    }

    final TileNode root;

    TileTree(int minZoomLevel, int width, int height) {
        root = new TileNode(null, new Rect(0, 0, width, height), minZoomLevel, 0, 0);
    }

    /** Adds the tile under the deepest node of a lower zoom level that holds it. */
    void insert(TileNode node, Rect rect, int zoomLevel, int row, int column) {
        for (TileNode child : node.children) {
            if (child.zoomLevel < zoomLevel && child.rect.contains(rect)) {
                insert(child, rect, zoomLevel, row, column);
                return;
            }
        }
        node.children.add(new TileNode(node, rect, zoomLevel, row, column));
    }

    /** The deepest node that holds the rect; the root where none does. */
    TileNode findNode(TileNode node, Rect rect) {
        for (TileNode child : node.children) {
            if (child.rect.contains(rect)) {
                return findNode(child, rect);
            }
        }
        return node;
    }
}
