// Stands in for maps-compose's MarkerNode (com.google.maps.android:maps-compose; its pom imports a BOM
// the registry lacks): the node a composed map marker keeps, holding the Play services Marker its
// update lambdas set properties on. Only the member the tree's callers read.
package com.google.maps.android.compose

import com.google.android.gms.maps.model.Marker

class MarkerNode(val marker: Marker)
