package velsario
