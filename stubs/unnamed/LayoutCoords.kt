package unnamed

// Stands in for the toolkit's LayoutCoordinates: where a child lies in the scrolled content, null
// once detached.
class LayoutCoords(var bounds: Bounds?)
