/*
 * Stores each game as one JSON object per file in a games folder and opens board log files in a
 * logs folder, both inside dir. save encodes a ChessConnectGame and writes it through a temporary
 * file. loadGames decodes every .json file, drops any that fail to parse, and sorts the rest by
 * updatedAt. Nullable text fields are written as JSON null and read back as null.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** The games (one JSON file a game, in games/) and board logs (in logs/) kept in dir. */
class GameStorage(@JvmField val dir: File) {
    private val games = File(dir, "games")
    private val logs = File(dir, "logs")

    /** Every stored game, newest update first; a file that cannot be read is skipped. */
    fun loadGames(): List<ChessConnectGame> =
        (games.listFiles { file -> file.name.endsWith(".json") } ?: emptyArray())
            .mapNotNull { file -> runCatching { decode(JSONObject(file.readText())) }.getOrNull() }
            .sortedByDescending { it.updatedAt }

    fun save(game: ChessConnectGame) {
        games.mkdirs()
        // A partly written file keeps the .tmp suffix, so loadGames never reads it; only the
        // rename gives it the .json name, and a failed rename throws.
        val temporary = File(games, game.id + ".tmp")
        temporary.writeText(encode(game).toString())
        if (!temporary.renameTo(File(games, game.id + ".json"))) throw FileNotFoundException("Cannot save game ${game.id}")
    }

    fun delete(id: String) {
        File(games, "$id.json").delete()
    }

    /** A new board log named after its opening time and owner. */
    @Throws(FileNotFoundException::class)
    fun open(time: Long, owner: String): LogWriter {
        logs.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date(time))
        // Characters other than letters, digits, underscore and hyphen become underscores, e.g.
        // owner "Board 1/2" gives the stamp followed by "-Board_1_2".
        val name = if (owner.isBlank()) stamp else "$stamp-" + owner.replace(Regex("[^A-Za-z0-9_-]"), "_")
        return LogWriter(File(logs, "$name.log"))
    }

    private fun encode(game: ChessConnectGame) = JSONObject()
        .put("id", game.id)
        .put("startedAt", game.startedAt)
        .put("updatedAt", game.updatedAt)
        .put("white", game.white)
        .put("black", game.black)
        .put("startFen", game.startFen ?: JSONObject.NULL)
        .put("moves", JSONArray(game.moves))
        .put("reconstructed", JSONArray(game.reconstructed))
        .put("status", game.status.name)
        .put("boardName", game.boardName ?: JSONObject.NULL)
        .put("logFiles", JSONArray(game.logFiles))
        .put("archived", game.archived)
        .put("userName", game.userName ?: JSONObject.NULL)

    private fun decode(json: JSONObject): ChessConnectGame {
        fun text(key: String) = if (json.isNull(key)) null else json.getString(key)
        // Builds a list by calling item for each array index. A missing key throws, and loadGames
        // then skips that file.
        fun <T> list(key: String, item: JSONArray.(Int) -> T) = json.getJSONArray(key).let { array -> List(array.length()) { array.item(it) } }
        return ChessConnectGame(
            json.getString("id"),
            json.getLong("startedAt"),
            json.getLong("updatedAt"),
            json.getString("white"),
            json.getString("black"),
            text("startFen"),
            list("moves") { getString(it) },
            list("reconstructed") { getInt(it) },
            GameStatus.valueOf(json.getString("status")),
            text("boardName"),
            list("logFiles") { getString(it) },
            json.getBoolean("archived"),
            text("userName"),
        )
    }
}
