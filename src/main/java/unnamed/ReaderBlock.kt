package unnamed

typealias ReaderBlock = SnapshotFlowBlock
