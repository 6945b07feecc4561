package app.filter

import K0.a_2

val quickFilterLambda = a_2(1189593766, SpacerItemContent, false)
