package unnamed

typealias AppViewModel = androidx.lifecycle.AndroidViewModel
typealias BoardViewModel = ChessConnectViewModel
typealias MainActivity = ChessConnectViewModel
