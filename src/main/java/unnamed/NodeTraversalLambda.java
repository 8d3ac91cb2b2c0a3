/*
 * Searches a node, its delegates and then its descendants for a TargetNode that passes a
 * SelectionUtils check, stopping at the first hit. Only nodes whose kindMask has bit 0x400 are
 * examined. A ParentNode with that bit is expanded into its matching delegates, using a lazily
 * made NodeList when there is more than one. kind 0 uses hasFocusTarget. Any other kind uses
 * hasFocusedTargetRev and, if nothing matched, sets the holder flag when modifierValue is ALT.
 */
package unnamed;

public final class NodeTraversalLambda implements ValueAction {

   /**
    * 0 selects the first branch of invoke; every other value runs the default branch.
    */
   public final byte kind;
   public final NodeWrapper node;

   public NodeTraversalLambda(NodeWrapper node, byte kind) {
      this.kind = kind;
      this.node = node;
   }

   @Override
   public final Object invoke(Object param) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      NodeWrapper wrapper = this.node;
      // Read only by the default branch, which may set its flag.
      ResultHolder holder = (ResultHolder) param;
      switch (kind) {
         case 0:
            {
               // the node itself and its delegates
               Node current = wrapper.rootNode;
               // Created only when a ParentNode has two or more matching delegates, so a plain
               // chain allocates nothing.
               NodeList stack = null;
               // The loop runs until the next node taken is null; returning unit early means a
               // target passed the check.
               while (current != null) {
                  if (current instanceof TargetNode) {
                     if (SelectionUtils.hasFocusTarget((TargetNode) current)) {
                        return unit;
                     }
                  } else if ((current.kindMask & 0x400) != 0 && current instanceof ParentNode) {
                     Node delegate = ((ParentNode) current).child;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.next) {
                        if ((delegate.kindMask & 0x400) != 0) {
                           // The first matching delegate becomes current. On the second match,
                           // current and the new delegate are both pushed and current is cleared,
                           // so with two or more matches every one waits on the stack. Example:
                           // delegates A, B, C where only A and C match leave A and C on the stack
                           // and current null.
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new NodeList(new Node[16]);
                              }
                              if (current != null) {
                                 stack.add(current);
                                 current = null;
                              }
                              stack.add(delegate);
                           }
                        }
                     }
                     // Exactly one match: loop again on it directly without touching the stack.
                     if (count == 1) {
                        continue;
                     }
                  }
                  // With zero matches, two or more, or a TargetNode that failed the check,
                  // continue with the node BaseRecord.pop yields from the stack, which may be
                  // null.
                  current = BaseRecord.pop(stack);
               }

               // The child walk requires an attached root; Diagnostics.fail reports it otherwise.
               if (!wrapper.rootNode.attached) {
                  Diagnostics.fail("visitChildren called on an unattached node");
               }

               // then the children, depth first
               NodeList branches = new NodeList(new Node[16]);
               Node root = wrapper.rootNode;
               // The walk is seeded with root.next when present; otherwise the root's children are
               // queued.
               Node child = root.next;
               if (child == null) {
                  BaseRecord.addChildren(branches, root);
               } else {
                  branches.add(child);
               }

               while (true) {
                  // branches is used as a stack: the last entry is removed each time, giving
                  // depth-first order.
                  int size = branches.size;
                  if (size == 0) {
                     break;
                  }
                  size--;
                  Node branch = (Node) branches.removeAt(size);
                  // If childMask lacks bit 0x400, this chain is skipped and its children are
                  // queued in its place.
                  if ((branch.childMask & 0x400) == 0) {
                     BaseRecord.addChildren(branches, branch);
                     continue;
                  }
                  // Walks the chain through next until the first node with bit 0x400. That node
                  // gets the same delegate expansion as the root, then the break ends this branch,
                  // so nodes below a matching chain are not queued.
                  for (; branch != null; branch = branch.next) {
                     if ((branch.kindMask & 0x400) != 0) {
                        // A stack of its own, separate from branches, for the delegates of this
                        // one chain.
                        NodeList nested = null;
                        while (branch != null) {
                           if (branch instanceof TargetNode) {
                              if (SelectionUtils.hasFocusTarget((TargetNode) branch)) {
                                 return unit;
                              }
                           } else if ((branch.kindMask & 0x400) != 0 && branch instanceof ParentNode) {
                              Node delegate = ((ParentNode) branch).child;
                              int count = 0;
                              for (; delegate != null; delegate = delegate.next) {
                                 if ((delegate.kindMask & 0x400) != 0) {
                                    if (++count == 1) {
                                       branch = delegate;
                                    } else {
                                       if (nested == null) {
                                          nested = new NodeList(new Node[16]);
                                       }
                                       if (branch != null) {
                                          nested.add(branch);
                                          branch = null;
                                       }
                                       nested.add(delegate);
                                    }
                                 }
                              }
                              if (count == 1) {
                                 continue;
                              }
                           }
                           branch = BaseRecord.pop(nested);
                        }
                        break;
                     }
                  }
               }
               // Reached only when no target passed the check.
               return unit;
            }
         // Same walk as kind 0, but each TargetNode is tested with hasFocusedTargetRev.
         default:
            {
               // the node itself and its delegates
               Node current = wrapper.rootNode;
               NodeList stack = null;
               while (current != null) {
                  if (current instanceof TargetNode) {
                     if (SelectionUtils.hasFocusedTargetRev((TargetNode) current)) {
                        return unit;
                     }
                  } else if ((current.kindMask & 0x400) != 0 && current instanceof ParentNode) {
                     Node delegate = ((ParentNode) current).child;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.next) {
                        if ((delegate.kindMask & 0x400) != 0) {
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new NodeList(new Node[16]);
                              }
                              if (current != null) {
                                 stack.add(current);
                                 current = null;
                              }
                              stack.add(delegate);
                           }
                        }
                     }
                     if (count == 1) {
                        continue;
                     }
                  }
                  current = BaseRecord.pop(stack);
               }

               if (!wrapper.rootNode.attached) {
                  Diagnostics.fail("visitChildren called on an unattached node");
               }

               // then the children, depth first
               NodeList branches = new NodeList(new Node[16]);
               Node root = wrapper.rootNode;
               Node child = root.next;
               if (child == null) {
                  BaseRecord.addChildren(branches, root);
               } else {
                  branches.add(child);
               }

               while (true) {
                  int size = branches.size;
                  if (size == 0) {
                     break;
                  }
                  size--;
                  Node branch = (Node) branches.removeAt(size);
                  if ((branch.childMask & 0x400) == 0) {
                     BaseRecord.addChildren(branches, branch);
                     continue;
                  }
                  for (; branch != null; branch = branch.next) {
                     if ((branch.kindMask & 0x400) != 0) {
                        NodeList nested = null;
                        while (branch != null) {
                           if (branch instanceof TargetNode) {
                              if (SelectionUtils.hasFocusedTargetRev((TargetNode) branch)) {
                                 return unit;
                              }
                           } else if ((branch.kindMask & 0x400) != 0 && branch instanceof ParentNode) {
                              Node delegate = ((ParentNode) branch).child;
                              int count = 0;
                              for (; delegate != null; delegate = delegate.next) {
                                 if ((delegate.kindMask & 0x400) != 0) {
                                    if (++count == 1) {
                                       branch = delegate;
                                    } else {
                                       if (nested == null) {
                                          nested = new NodeList(new Node[16]);
                                       }
                                       if (branch != null) {
                                          nested.add(branch);
                                          branch = null;
                                       }
                                       nested.add(delegate);
                                    }
                                 }
                              }
                              if (count == 1) {
                                 continue;
                              }
                           }
                           branch = BaseRecord.pop(nested);
                        }
                        break;
                     }
                  }
               }

               // Reached only if no target matched: DEFAULT leaves the holder as is, ALT sets its
               // flag, and any other value goes to ContextOptions.fail.
               if (!Intrinsics.areEqual(wrapper.modifierValue, ContextOptions.DEFAULT)) {
                  if (Intrinsics.areEqual(wrapper.modifierValue, ContextOptions.ALT)) {
                     holder.flag = true;
                  } else {
                     ContextOptions.fail(wrapper.modifierValue);
                  }
               }
               return unit;
            }
      }
   }
}
