package app.filter

import androidx.compose.runtime.internal.ComposableLambdaImpl
val quickFilterLambda = ComposableLambdaImpl(1189593766, SpacerItemContent, false)
