package unnamed

// Stands in for the toolkit's bring-into-view responder node of a child inside a scrolling
// container.
class BringIntoViewNode(val scrollNode: ContentScrollNode)
