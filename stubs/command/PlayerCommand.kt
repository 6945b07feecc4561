// Stands in for the web video player SDK's commands (command.PlayerCommand) that the page takes.
package command

enum class PlayerCommand { play, pause }
