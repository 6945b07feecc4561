package app.lifecycle.observer

/**
 * This class is used as a wrapper for a LiveData<...>.value member.
 * It represents distinct, intermediary states of content cycle loading.
 * So we have different sub classes of this sealed base class.
 */
sealed class Resource<out T>
